<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>出差申请</h3>
<pre>${moduleList}</pre>
</body></html>
