// Stand-in for the platform: EIP mobile answer to a process move (retcode 1 ok, -1 failed).
package com.yudean.itc.dto.interfaces.eip.mobile;

public class RetProcessBean {
	private int retcode;
	private String retmsg;

	public int getRetcode() { return retcode; }
	public void setRetcode(int retcode) { this.retcode = retcode; }
	public String getRetmsg() { return retmsg; }
	public void setRetmsg(String retmsg) { this.retmsg = retmsg; }
}
