<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html><head><title>费用报销</title></head><body>
<h3>费用报销</h3>
<p>page: ${params.page}</p>
<p>enums: ${enums}</p>
<p>list data: <a href="listData.do">listData.do</a></p>
</body></html>
