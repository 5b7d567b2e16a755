// Stand-in for the platform: form module service reading tables MODULE, MODULE_FORM, MODULE_FIELD.
package com.yudean.module.service;

import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.module.Form;
import com.yudean.mvc.bean.module.FormField;
import com.yudean.mvc.bean.module.Module;
import com.yudean.mvc.bean.module.ModuleList;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ModuleService {
	private final JdbcTemplate jdbc;

	@Autowired
	public ModuleService(DataSource dataSource) {
		this.jdbc = new JdbcTemplate(dataSource);
	}

	/** 按模块编码和站点查询模块，不存在时返回null */
	public Module queryByCode(String code, String siteId) throws Exception {
		List<Module> list = jdbc.query("SELECT * FROM MODULE WHERE code = ? AND siteid = ?",
				BeanPropertyRowMapper.newInstance(Module.class), code, siteId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** 站点下某业务类型的全部模块 */
	public ModuleList queryModuleList(String businessType, String siteId) throws Exception {
		ModuleList modules = new ModuleList();
		modules.addAll(jdbc.query("SELECT * FROM MODULE WHERE businessType = ? AND siteid = ? ORDER BY code",
				BeanPropertyRowMapper.newInstance(Module.class), businessType, siteId));
		return modules;
	}

	/** 把模块的表单及其字段填入传入的module */
	public void queryDetail(Module module, SecureUser user) throws Exception {
		List<Form> forms = jdbc.query("SELECT * FROM MODULE_FORM WHERE moduleCode = ? AND siteid = ? ORDER BY sortNum",
				BeanPropertyRowMapper.newInstance(Form.class), module.getCode(), module.getSiteid());
		for (Form form : forms) {
			form.setFormFieldList(jdbc.query("SELECT * FROM MODULE_FIELD WHERE moduleCode = ? AND siteid = ? AND formCode = ? ORDER BY sortNum",
					BeanPropertyRowMapper.newInstance(FormField.class), module.getCode(), module.getSiteid(), form.getFormCode()));
		}
		module.setFormList(forms);
	}
}
