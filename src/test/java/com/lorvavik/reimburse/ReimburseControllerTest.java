package com.lorvavik.reimburse;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.lorvavik.FinanceTestBase;

public class ReimburseControllerTest extends FinanceTestBase {

	@Test
	public void listPageAfterSignIn() throws Exception {
		user("r1", "ITC", "ITC01");
		login("r1");
		String view = mvc.perform(get("/reimburse/reimburse/listPage.do").session(session)).andReturn().getModelAndView().getViewName();
		assertEquals("reimburse/reimburse/list.jsp", view);
	}
}
