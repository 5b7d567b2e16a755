/*
 * Covers claim save, submit and update through updateFinanceByFid.do: the draft state before a
 * process exists, the branch variables the process receives from the beneficiary, and the travel
 * cost split across detail rows. claim() from the base class creates a claim and vars() reads
 * process variables. row() turns one-column results into list text such as "[x]", so every check
 * is a string comparison.
 */
package com.lorvavik.finance.service.hyg;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

public class FinanceSummaryServiceImplTest extends FinanceTestBase {

	/**
	 * Returns "[]" when no row matches, which the tests use to assert absence.
	 */
	private String row(String sql, String fid) {
		return jdbc.queryForList(sql, String.class, fid).toString();
	}

	/**
	 * finTypeEn is fixed to only. submitType may be null, as in the travel cost update.
	 */
	private JSONObject update(String fid, String flow, String submitType, String formData, String detailData) throws Exception {
		return json(post("/finance/financeInfoController/updateFinanceByFid.do").param("fid", fid).param("finNameEn", flow).param("finTypeEn", "only")
				.param("submitType", submitType).param("formData", formData).param("detailData", detailData));
	}

	/** save 只留草稿与草稿待办；提交草稿才启动流程、绑定流程、写流程待办 */
	@Test
	public void saveKeepsADraftSubmitStartsTheProcess() throws Exception {
		user("c7va", "HYG", "C7VA");
		login("c7va");
		String dtl = "[{'beneficiaryid':'c7va','departmentid':'C7VA','amount':1}]";
		String fid = claim("bcylbxbx", "only", "save", "{'description':'草'}", dtl).getString("fid");
		assertEquals("[finance_draft]", row("select status from FIN_MAIN where fid=?", fid));
		assertEquals("[" + fid + "]", row("select PROCESSINSTID from HOMEPAGE_TODO where FLOW=?", fid));
		// No process is bound until submit.
		assertEquals("[]", row("select pid from FIN_FLOW_MATCH where fid=?", fid));
		String pid = update(fid, "bcylbxbx", "submit", "{}", dtl).getString("pid");
		assertEquals("[" + pid + "]", row("select pid from FIN_FLOW_MATCH where fid=?", fid));
		assertEquals("[finance_flow_str]", row("select status from FIN_MAIN where fid=?", fid));
		assertEquals("[" + pid + "]", row("select PROCESSINSTID from HOMEPAGE_TODO where FLOW=? and PROCESSINSTID<>FLOW", fid));
	}

	/** 分支变量按第一行明细的受益人与部门；无明细的 other 类型按受益人的组织 */
	@Test
	public void branchVariablesFollowTheBeneficiary() throws Exception {
		user("c7vb", "HYG", "C7VB");
		// c7vc holds both the ZJL and BMJL roles, and C7VC is listed in hyg_bx_zhb_id, so
		// belongZhb, hasZJLRole and hasBMJLRole are expected as Y.
		user("c7vc", "HYG", "C7VC", "HYG_ZJL", "HYG_BMJL");
		user("c7vd", "HYG", "C7VD", "HYG_YLBXFZ");
		user("c7ve", "HYG", "C7VE", "HYG_GSLD");
		conf("hyg_bx_zhb_id", "HYG", "C7VX,C7VC");
		conf("hyg_bx_zhcwcyb_id", "HYG", "C7VD");
		login("c7vb");
		// Only the first detail row counts: orgId comes from c7vc/C7VC and totalcost 8.0 from
		// total_amount. The second row, for c7vb, is ignored.
		String pid = claim("bcylbxbx", "only", "submit", "{'total_amount':8}",
				"[{'beneficiaryid':'c7vc','departmentid':'C7VC','amount':8},{'beneficiaryid':'c7vb','departmentid':'C7VB'}]").getString("pid");
		assertEquals("C7VC 8.0 bcylbxbx Y N N zjlRole Y Y N Y N", vars(pid, "orgId", "totalcost", "reimburseType", "belongZhb", "belongCycwb",
				"belongZhCwCydept", "beneficiaryRole", "hasZJLRole", "hasBMJLRole", "hasGSLDRole", "isBmjlLd", "isSecondManager"));
		// With the other type and no detail rows, the form beneficiary c7vd supplies the org. C7VD
		// appears in hyg_bx_zhcwcyb_id and the user holds HYG_YLBXFZ, which gives fzjlRole.
		pid = claim("bcylbxbx", "other", "submit", "{'beneficiaryid':'c7vd'}", "[]").getString("pid");
		assertEquals("C7VD Y fzjlRole Y N", vars(pid, "orgId", "belongZhCwCydept", "beneficiaryRole", "isSecondManager", "isBmjlLd"));
		// A GSLD holder maps to otherRole and still counts as isBmjlLd Y.
		pid = claim("bcylbxbx", "only", "submit", "{}", "[{'beneficiaryid':'c7ve','departmentid':'C7VE'}]").getString("pid");
		assertEquals("otherRole Y", vars(pid, "beneficiaryRole", "isBmjlLd"));
	}

	/** 差旅：总额按明细行数均摊；已提交的单据修改时按新明细重算 */
	@Test
	public void travelcostSplitsTheTotal() throws Exception {
		user("c7vf", "GWC", "C7VF");
		jdbc.update("insert into SYS_ENUM (CAT, CODE, LABEL, SITEID, SORT) values ('FIN_PROJECT_TYPE', 'c7vp', '差旅', 'GWC', 1)");
		login("c7vf");
		String form = "{'description':'出差','receptionType':'c7vp','total_amount':";
		// Three detail rows, two of them empty, share 900, so costOfEveryone is 300.0.
		JSONObject r = claim("travelcost", "only", "submit", form + "900}", "[{'beneficiaryid':'c7vf','departmentid':'C7VF'},{},{}]");
		assertEquals("300.0", vars(r.getString("pid"), "costOfEveryone"));
		// Updating with four rows and 1000 recomputes the variables on the same pid: 1000/4 =
		// 250.0.
		update(r.getString("fid"), "travelcost", null, form + "1000}", "[{'beneficiaryid':'c7vf','departmentid':'C7VF'},{},{},{}]");
		assertEquals("250.0 1000.0", vars(r.getString("pid"), "costOfEveryone", "totalcost"));
	}
}
