/*
 * Gives every finance test one Spring web context loaded from applicationContext.xml, plus helpers
 * that seed platform rows through JdbcTemplate, log a user in and send requests through MockMvc.
 * Subclasses follow a fixed order: seed users and config, call login to create the session, then
 * use call, model, json or claim. Those helpers all send their request in that session. setUpMvc
 * rebuilds mvc and jdbc before each test, but session is only set by login and stays null until
 * then.
 */
package com.lorvavik;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yudean.workflow.service.WorkflowService;

/**
 * 测试共用：同一份 Spring 配置（内存 H2），MockMvc，登录与平台数据
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class FinanceTestBase {
	@Autowired
	protected WebApplicationContext wac;
	protected JdbcTemplate jdbc;
	protected MockMvc mvc;
	protected MockHttpSession session;

	@Before
	public void setUpMvc() {
		// Built per test from the shared context, so controllers and services are the real beans.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		// Uses the application's own DataSource bean, so rows seeded here are visible to the code
		// under test.
		jdbc = new JdbcTemplate(wac.getBean(DataSource.class));
	}

	/** 平台用户：id、站点、所属组织（组织不存在时建在站点下），角色/群组 */
	protected void user(String id, String site, String org, String... roles) {
		// MERGE keyed on CODE makes repeated calls with the same site or org update the row
		// instead of adding one. The site row has no parent; the org row points at the site.
		jdbc.update("MERGE INTO SEC_ORG (CODE, NAME, PARENTCODE, SITEID) KEY (CODE) VALUES (?, ?, NULL, ?)", site, site, site);
		jdbc.update("MERGE INTO SEC_ORG (CODE, NAME, PARENTCODE, SITEID) KEY (CODE) VALUES (?, ?, ?, ?)", org, org, site, site);
		jdbc.update("MERGE INTO SEC_USER (ID, NAME, SITEID) KEY (ID) VALUES (?, ?, ?)", id, id + "名", site);
		// Plain INSERTs are not keyed like the MERGEs above, so each id and org pair, and each
		// role, is meant to be given once per test.
		jdbc.update("INSERT INTO SEC_USER_ORG (USERID, ORGCODE) VALUES (?, ?)", id, org);
		for (String role : roles) {
			// Each role name goes into both the role and the group tables, so the user matches
			// group-based candidate lookups as well as role checks.
			jdbc.update("INSERT INTO SEC_USER_ROLE (USERID, ROLEID) VALUES (?, ?)", id, role);
			jdbc.update("INSERT INTO SEC_USER_GROUP (USERID, GROUPID) VALUES (?, ?)", id, role);
		}
	}

	protected void conf(String key, String site, String val) {
		// Keyed on (ID, SITEID): one key can hold a different value per site, and a repeat call
		// replaces the value.
		jdbc.update("MERGE INTO SYS_CONF (ID, SITEID, VAL) KEY (ID, SITEID) VALUES (?, ?, ?)", key, site, val);
	}

	protected void login(String userId) throws Exception {
		// A fresh session on every login, so switching users drops the previous user's session
		// state.
		session = new MockHttpSession();
		// The response is ignored; later requests depend only on what login.do leaves in this
		// session.
		mvc.perform(get("/login.do").param("userId", userId).session(session));
	}

	/** 以当前登录用户发请求，返回应答内容 */
	protected String call(MockHttpServletRequestBuilder request) throws Exception {
		// Attaches the current session to whatever builder is passed. The response status is not
		// checked.
		return mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString();
	}

	/** 以当前登录用户请求页面，返回其模型 */
	protected Map<String, Object> model(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request.session(session)).andReturn().getModelAndView().getModel();
	}

	protected JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
		// Parses the whole response body as one JSON object.
		return JSON.parseObject(call(request));
	}

	/** 当前用户新增报销单（finance/financeInfoController，submitType 为 submit 或 save），返回应答 */
	protected JSONObject claim(String finNameEn, String finTypeEn, String submitType, String formData, String detailData) throws Exception {
		// formData and detailData are sent as raw strings; the tests pass single-quoted JSON.
		return json(post("/finance/financeInfoController/insertFinanceInfo.do").param("finNameEn", finNameEn).param("finTypeEn", finTypeEn)
				.param("submitType", submitType).param("formData", formData).param("detailData", detailData));
	}

	/** 流程变量的值，以空格分隔 */
	protected String vars(String pid, String... names) {
		StringBuilder s = new StringBuilder();
		for (String name : names) {
			// Values are appended as objects, so a missing variable prints as null. For example,
			// amount 7.0 and userId c7fc give "7.0 c7fc".
			s.append(' ').append(wac.getBean(WorkflowService.class).getVariable(pid, name));
		}
		// substring(1) drops the leading space. With no names the builder is empty and this
		// throws, so at least one name is required.
		return s.substring(1);
	}
}
