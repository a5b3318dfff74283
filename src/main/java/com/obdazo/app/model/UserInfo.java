/*
 * Holds one user's profile as public fields with no methods or logic: ids, contact and
 * registration data, login data and account values. Numeric fields default to 0 and string fields
 * to null when they are never set.
 */
package com.obdazo.app.model;

public class UserInfo {
    public String userid;

    public String username;

    public String device_number;

    public String account;

    public String mobile;

    public String regip;

    public String regtime;

    public String authorization;

    public String login_time;

    public String birthday;

    public String head_img;
    public String usercode;

    public int activate;

    public String path;

    public int pid;

    public String sex;

	public int is_team_leader;

	public String email;

//          realname 真实姓名、	   idcard 身份证号码、
//        get_gold 账户金币、	integral 积分、
//          level 等级、 int	expire 等级到期时间 时间戳、
//          remarks 备注
    public String realname;

    public String idcard;

    public String get_gold;

    public String integral;

    public int level;

    public int expire;

    public String remarks;

}
