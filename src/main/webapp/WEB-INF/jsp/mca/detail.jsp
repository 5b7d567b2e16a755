<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>管理费用申请</h3>
<pre>${params.bean}</pre>
<pre>${params.page}</pre>
</body></html>
