// Stand-in for the platform: the outside ERP general-ledger server (keeps what it is sent, answers with its voucher number).
package com.yudean.erp;

import java.sql.PreparedStatement;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Component;

@Component
public class ErpGeneralLedgerClient {
	@Autowired
	private DataSource dataSource;

	/** 推送总账凭证（表头、明细），返回 ERP 的凭证号 */
	public String putGeneralLedger(String erpForm, String erpDetail) {
		KeyHolder key = new GeneratedKeyHolder();
		new JdbcTemplate(dataSource).update(c -> {
			PreparedStatement ps = c.prepareStatement("INSERT INTO ERP_GL_PUSH (erpForm, erpDetail) VALUES (?, ?)", new String[] { "ID" });
			ps.setString(1, erpForm);
			ps.setString(2, erpDetail);
			return ps;
		}, key);
		return "GL" + key.getKey();
	}
}
