<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html><head><title>费用报销</title></head><body>
<h3>费用报销 ${mode} ${id}</h3>
<p>bean: ${params.bean}</p>
<p>page: ${params.page}</p>
<p>enums: ${enums}</p>
<p>apply: ${params.applyId} ${params.applyName} ${params.isTravel} ${params.dateRange}</p>
</body></html>
