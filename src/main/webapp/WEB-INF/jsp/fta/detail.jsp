<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>出差申请</h3>
<pre>${params.bean}</pre>
<pre>${params.page}</pre>
<pre>${enums}</pre>
</body></html>
