/*
 * Runs ReimburseServiceImpl against the database from FinanceTestBase, whose jdbc template and
 * conf and user helpers seed what each test needs. fixBeanStatus checks how fixBean sets the
 * status and merges a bean with its stored row. setWfVarialbleFlagsAndLists checks which workflow
 * variables setWfVarialble writes into the related data map. saveItemInsertUpdateDelete checks how
 * saveItem applies the insert, update and delete maps to the item and subject tables.
 */
package com.lorvavik.reimburse.service.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;
import com.lorvavik.FinanceTestBase;
import com.lorvavik.reimburse.bean.Reimburse;
import com.lorvavik.reimburse.bean.ReimburseDetail;
import com.lorvavik.reimburse.bean.ReimburseSubject;

public class ReimburseServiceImplTest extends FinanceTestBase {
	@Autowired
	private ReimburseServiceImpl service;

	private Reimburse bean(String id, String nextTaskDefKey) {
		Reimburse b = new Reimburse();
		b.setBusinessId(id);
		b.setNextTaskDefKey(nextTaskDefKey);
		return b;
	}

	@Test
	public void fixBeanStatus() throws Exception {
		Reimburse b = bean(null, null);
		service.fixBean(b, null);
		assertEquals("draft", b.getBusinessStatus());

		jdbc.update("INSERT INTO FIN_REIMBURSE (businessId, name, remark, businessStatus) VALUES ('rsF', '存名', '存说明', 'draft')");
		b = bean("rsF", "dept_audit");
		b.setName("新名");
		service.fixBean(b, null);
		// The stored row is a draft, and next task dept_audit must turn it into approving. The
		// name set on the bean wins over the stored one, while the remark the bean lacks is read
		// from the row.
		assertEquals("approving/新名/存说明", b.getBusinessStatus() + "/" + b.getName() + "/" + b.getRemark());

		b = bean("rsF", "end");
		b.setBusinessStatus("approving");
		service.fixBean(b, null);
		assertEquals("audit", b.getBusinessStatus());
	}

	private ReimburseSubject subject(String subjectId, int amount) {
		ReimburseSubject s = new ReimburseSubject();
		s.setSubjectId(subjectId);
		s.setAmount(new BigDecimal(amount));
		return s;
	}

	private ReimburseDetail detail(String beneficiaryId) {
		ReimburseDetail d = new ReimburseDetail();
		d.setBeneficiaryId(beneficiaryId);
		return d;
	}

	private List<String> split(Object users) {
		return Arrays.asList(users.toString().split(","));
	}

	@Test
	public void setWfVarialbleFlagsAndLists() throws Exception {
		// Seeds settings under site ITC, where each value is a comma-joined list of subject ids;
		// rsr appears in two of the fee-type lists.
		conf("isOnlyFixOthTypes", "ITC", "gdf");
		conf("isOnlyTraveTypes", "ITC", "clf,zsf");
		conf("zhbFeeTypes", "ITC", "rsz");
		conf("jybFeeTypes", "ITC", "rsj,rsr");
		conf("rlzybFeeTypes", "ITC", "rsr");
		user("rs1", "ITC", "RSORG", "ITC_INV_LEADER");
		user("rsz", "ITC", "1232602", "ITC_BMJL");
		user("rsj", "ITC", "1232605", "ITC_BMJL");
		user("rsr", "ITC", "1232606", "ITC_BMJL");

		Reimburse b = bean("rsW1", null);
		b.setType("N");
		b.setBeneficiaryId("rs1_RSORG");
		b.setCreateuser("rs1");
		b.setItemMap("finReimburseSubject", Arrays.asList(subject("clf", 30), subject("jxs", 5), subject("clf", 20)));
		b.setItemMap("finReimburseItem", Arrays.asList(detail("rs1_RSORG")));
		service.setWfVarialble(b);
		Map<String, Object> v = b.getRelatedDataMap();
		// Creator rs1 holds the leader role and is the only beneficiary. The expected flags are
		// isLeader and isOneSelf true, isMulti false, and isOnlyTravel true despite the jxs
		// subject.
		assertEquals("true/false/true/true/false", v.get("isOnlyTravel") + "/" + v.get("isOnlyFixOth") + "/" + v.get("isLeader") + "/" + v.get("isOneSelf") + "/" + v.get("isMulti"));
		// compareTo ignores scale; the expected 50 is the two clf amounts 30 + 20, and the jxs 5
		// is not counted.
		assertEquals(0, new BigDecimal(50).compareTo((BigDecimal) v.get("travelFee")));
		// The expected "//" means all three user variables are empty strings, since a null would
		// print as null.
		assertEquals("//", v.get("relateDeptManagers") + "/" + v.get("singleComfirmUser") + "/" + v.get("multiComfirmUsers"));

		b = bean("rsW2", null);
		b.setType("Y");
		b.setBeneficiaryId("rs1");
		b.setCreateuser("rs1");
		b.setItemMap("finReimburseSubject", Arrays.asList(subject("rsz", 1), subject("rsr", 2), subject("clf", 3)));
		b.setItemMap("finReimburseItem", Arrays.asList(detail("rs2_A"), detail("rs3"), detail("rs2_B")));
		service.setWfVarialble(b);
		v = b.getRelatedDataMap();
		assertEquals("false/false/true/rs1", v.get("isOnlyTravel") + "/" + v.get("isOneSelf") + "/" + v.get("isMulti") + "/" + v.get("singleComfirmUser"));
		assertEquals(0, new BigDecimal(3).compareTo((BigDecimal) v.get("travelFee")));
		List<String> multi = split(v.get("multiComfirmUsers"));
		// Details rs2_A, rs3 and rs2_B must give exactly rs2 and rs3. The part after the
		// underscore is dropped and the repeated rs2 counts once.
		assertTrue(multi.size() == 2 && multi.containsAll(Arrays.asList("rs2", "rs3")));
		List<String> managers = split(v.get("relateDeptManagers"));
		// rsz and rsj must be listed and rsr must not, although the rsr subject appears under both
		// jybFeeTypes and rlzybFeeTypes.
		assertTrue(managers.containsAll(Arrays.asList("rsz", "rsj")));
		assertFalse(managers.contains("rsr"));
	}

	private List<Map<String, Object>> rows(String table) {
		return jdbc.queryForList("SELECT * FROM " + table + " WHERE reimburseId = 'rsS' ORDER BY id");
	}

	@Test
	public void saveItemInsertUpdateDelete() throws Exception {
		Reimburse b = bean("rsS", null);
		b.setType("N");
		b.setBeneficiary("受益人");
		b.setBeneficiaryId("rs9");
		b.getInsertItemMap().put("finReimburseItem", "[{id:'rsD1',amount:10,beneficiaryId:'x'},{id:'rsD2',amount:11}]");
		b.getInsertItemMap().put("finReimburseSubject", "[{id:'rsB1',subjectId:'clf',amount:10},{id:'rsB2',subjectId:'clf'}]");
		service.saveItem(b, null);
		List<Map<String, Object>> items = rows("FIN_REIMBURSE_ITEM");
		assertEquals(2, items.size());
		// rsD1 carried beneficiaryId x, yet its row holds rs9 and the name 受益人 from the bean, and
		// a create date is filled in; the row keys are upper case.
		assertEquals("rs9/受益人", items.get(0).get("BENEFICIARYID") + "/" + items.get(0).get("BENEFICIARY"));
		assertTrue(items.get(0).get("CREATEDATE") != null);
		assertEquals(2, rows("FIN_REIMBURSE_SUBJECT").size());

		b = bean("rsS", null);
		b.setType("N");
		b.setBeneficiaryId("rs8");
		// The item update is an already parsed JSON value while the other maps hold JSON text, so
		// saveItem must accept both forms.
		b.getUpdateItemMap().put("finReimburseItem", JSON.parse("[{id:'rsD1',amount:20}]"));
		b.getUpdateItemMap().put("finReimburseSubject", "[{id:'rsB1',subjectId:'jxs',amount:30}]");
		b.getDeleteItemMap().put("finReimburseItem", "[{id:'rsD2'}]");
		b.getDeleteItemMap().put("finReimburseSubject", "[{id:'rsB2'}]");
		service.saveItem(b, null);
		items = rows("FIN_REIMBURSE_ITEM");
		assertEquals(1, items.size());
		// After rsD2 is deleted only rsD1 remains, with amount 20 stored as 20.00. Its beneficiary
		// follows the bean's new rs8 although the update row named none.
		assertEquals("rs8/20.00", items.get(0).get("BENEFICIARYID") + "/" + items.get(0).get("AMOUNT"));
		List<Map<String, Object>> subjects = rows("FIN_REIMBURSE_SUBJECT");
		assertEquals("1/jxs/30.00", subjects.size() + "/" + subjects.get(0).get("SUBJECTID") + "/" + subjects.get(0).get("AMOUNT"));
	}
}
