/*
 * Holds a list of Tuan_userEntity records, one Parent_userEntity, one Activate_dayEntity, a count
 * kept as text and a list of Level_countEntity rows. Every field is public, and each getter
 * returns its field as stored except the two getHead_img methods, which put a fixed URL prefix in
 * front of the stored path. No method validates, copies or converts a value, so what a setter or a
 * direct field write puts in is what callers get back. Only Tuan_userEntity is static and
 * Serializable; the other three nested types are inner classes, so creating one needs an enclosing
 * YqtgBean instance.
 */
package com.obdazo.app.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new bean starts with all five fields null, and callers must
 * null-check each getter result until the matching setter or field write has run. The class itself
 * does not implement Serializable.
 */
public class YqtgBean {

    /**
     * The getter hands back this same list object, so a caller that adds or removes entries
     * changes what the bean holds. A list passed to setTuan_user also stays shared with whoever
     * passed it.
     */
    public List<Tuan_userEntity> tuan_user;
    /**
     * Parent_userEntity is an inner class, so it is built as bean.new Parent_userEntity() and
     * keeps a hidden reference to that bean. Any code that builds it reflectively must pass the
     * enclosing instance to the constructor.
     */
    public Parent_userEntity parent_user;
    /**
     * Also an inner class; every counter it holds is a String, so no arithmetic on them happens in
     * this file.
     */
    public Activate_dayEntity activate_day;
    /**
     * Kept as text, not a number. Nothing here checks that it parses or that it equals
     * tuan_user.size(), so a caller needing a count must handle null, empty or non-numeric values
     * itself.
     */
    public String tuan_count;
    /**
     * Shared by reference like tuan_user; its entries are Level_countEntity inner-class objects
     * tied to their enclosing bean.
     */
    public List<Level_countEntity> level_count;

    /**
     * Stores the reference without copying. Passing null clears the list, and getTuan_user then
     * returns null rather than an empty list.
     */
    public void setTuan_user(List<Tuan_userEntity> tuan_user) {
        this.tuan_user = tuan_user;
    }

    /**
     * Accepts any Parent_userEntity, including one created from a different YqtgBean; that object
     * keeps its own hidden outer reference, not this bean.
     */
    public void setParent_user(Parent_userEntity parent_user) {
        this.parent_user = parent_user;
    }

    public void setActivate_day(Activate_dayEntity activate_day) {
        // As with setParent_user, the stored inner object may belong to another bean.
        this.activate_day = activate_day;
    }

    /**
     * No format check: any string, including null or an empty string, is stored as given.
     */
    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public void setLevel_count(List<Level_countEntity> level_count) {
        this.level_count = level_count;
    }

    public List<Tuan_userEntity> getTuan_user() {
        return tuan_user;
    }

    public Parent_userEntity getParent_user() {
        return parent_user;
    }

    public Activate_dayEntity getActivate_day() {
        return activate_day;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    /**
     * Returns the live list or null. A caller iterating it while another caller replaces it
     * through setLevel_count still walks the old list object.
     */
    public List<Level_countEntity> getLevel_count() {
        return level_count;
    }

    /**
     * Repeats most Tuan_userEntity fields but keeps level_id as a String where Tuan_userEntity
     * uses an int, and has no sq_level or has_apply_order. Copying between the two therefore needs
     * an explicit parse for level_id.
     */
    public class Parent_userEntity {

        public String safety_salt;
        public String userid;
        public String regip;
        /**
         * Stored and returned as plain String values with no transformation in this class.
         */
        public String safety_pwd;
        public String path;
        public String usercode;
        public String email;
        public String key;
        public String regtime;
        public String level;
        /**
         * Because this defaults to an empty string, getHead_img on a fresh instance returns just
         * the prefix instead of the prefix followed by the text null. An explicit
         * setHead_img(null) brings that text back.
         */
        public String head_img = "";
        public String sex;
        public String mobile;
        public String session_id;
        public String login_pwd;
        public String realname;
        public String level_time;
        public String key_time;
        public String level_name;
        public String login_time;
        public String idcard;
        public String is_team_leader;
        public String device_number;
        public String login_salt;
        public String activate;
        public String account;
        public String remarks;
        /**
         * Starts empty rather than null, so getUsername returns an empty string until set, unless
         * setUsername(null) is called.
         */
        public String username = "";
        public String status;
        /**
         * Held as text here, so matching against Level_countEntity.level_id is a string
         * comparison, and a value such as 03 will not equal 3.
         */
        public String level_id;
        public String pid;
        public String transaction_status;
        public String deep;
        public String birthday;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDeep(String deep) {
            this.deep = deep;
        }

        public void setTransaction_status(String transaction_status) {
            this.transaction_status = transaction_status;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSafety_salt(String safety_salt) {
            this.safety_salt = safety_salt;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setRegip(String regip) {
            this.regip = regip;
        }

        public void setSafety_pwd(String safety_pwd) {
            this.safety_pwd = safety_pwd;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Store the bare path, because the getter adds the prefix; a value that already contains
         * the prefix would come back with it twice.
         */
        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setLogin_pwd(String login_pwd) {
            this.login_pwd = login_pwd;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setLevel_time(String level_time) {
            this.level_time = level_time;
        }

        public void setKey_time(String key_time) {
            this.key_time = key_time;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIs_team_leader(String is_team_leader) {
            this.is_team_leader = is_team_leader;
        }

        public void setDevice_number(String device_number) {
            this.device_number = device_number;
        }

        public void setLogin_salt(String login_salt) {
            this.login_salt = login_salt;
        }

        public void setActivate(String activate) {
            this.activate = activate;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDeep() {
            return deep;
        }

        public String getTransaction_status() {
            return transaction_status;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getPid() {
            return pid;
        }

        public String getSafety_salt() {
            return safety_salt;
        }

        public String getUserid() {
            return userid;
        }

        public String getRegip() {
            return regip;
        }

        public String getSafety_pwd() {
            return safety_pwd;
        }

        public String getPath() {
            return path;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getEmail() {
            return email;
        }

        public String getKey() {
            return key;
        }

        public String getRegtime() {
            return regtime;
        }

        public String getLevel() {
            return level;
        }

        // The stored avatar path is relative to the image server.
        public String getHead_img() {
            // Plain concatenation with no slash handling: a head_img of a/b.png yields the prefix
            // plus a/b.png, while /a/b.png yields a double slash after the port. Code that needs
            // the raw stored value must read the public head_img field directly.
            return "http://img.example:90/" + head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getLogin_pwd() {
            return login_pwd;
        }

        public String getRealname() {
            return realname;
        }

        public String getLevel_time() {
            return level_time;
        }

        public String getKey_time() {
            return key_time;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIs_team_leader() {
            return is_team_leader;
        }

        public String getDevice_number() {
            return device_number;
        }

        public String getLogin_salt() {
            return login_salt;
        }

        public String getActivate() {
            return activate;
        }

        public String getAccount() {
            return account;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Six String fields, with no link enforced between them. Any total or difference among the
     * numbers must be computed by the caller after parsing.
     */
    public class Activate_dayEntity {

        public String id;
        public String surplus_number;
        public String tomorrow_number;
        public String sum;
        public String today_number;
        public String create_time;

        /**
         * Stored as given. An empty string and null stay distinct, and neither is turned into 0.
         */
        public void setTomorrow_number(String tomorrow_number) {
            this.tomorrow_number = tomorrow_number;
        }

        public void setSurplus_number(String surplus_number) {
            this.surplus_number = surplus_number;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setToday_number(String today_number) {
            this.today_number = today_number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTomorrow_number() {
            return tomorrow_number;
        }

        public String getSurplus_number() {
            return surplus_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSum() {
            // Returns the stored text; it is not computed from the other counters.
            return sum;
        }

        public String getToday_number() {
            return today_number;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Money, rate and user-count values are all Strings, so sorting or summing rows needs parsing
     * first. Sorting the raw text lexically puts 10 before 9.
     */
    public class Level_countEntity {

        public String level_id;
        public String amount;
        public String level_name;
        public String rate;
        public String sttc_money;
        public String level_user_count;
        public String describe;
        /**
         * Kept beside sttc_money, with no conversion between the two anywhere in this class.
         */
        public String usdt_money;

        public void setSttc_money(String sttc_money) {
            this.sttc_money = sttc_money;
        }

        public void setLevel_user_count(String level_user_count) {
            this.level_user_count = level_user_count;
        }

        /**
         * The amount text is stored unchanged, so its decimal separator and precision are whatever
         * the caller passed.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * Takes a String, so matching these rows to Tuan_userEntity.level_id means converting one
         * side, for example Integer.parseInt("3") == 3.
         */
        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setUsdt_money(String usdt_money) {
            this.usdt_money = usdt_money;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSttc_money() {
            return sttc_money;
        }

        public String getLevel_user_count() {
            return level_user_count;
        }

        public String getAmount() {
            return amount;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getRate() {
            return rate;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getUsdt_money() {
            return usdt_money;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * Being static and Serializable, this class can be created and written out on its own, without
     * a YqtgBean. The inner entity types cannot go through Java serialization, since neither they
     * nor their outer class implement Serializable.
     */
    public static class Tuan_userEntity implements Serializable {
        public String safety_salt;
        public String userid;
        public String regip;
        public String safety_pwd;
        public String path;
        public String usercode;
        public String email;
        public String key;
        public String regtime;
        public String level;
        /**
         * No default here, unlike in Parent_userEntity, so getHead_img on an unset instance
         * returns the prefix followed by the text null.
         */
        public String head_img;
        public String sex;
        public String mobile;
        public String session_id;
        public String login_pwd;
        public String realname;
        public String level_time;
        public String key_time;
        public String level_name;
        public String login_time;
        public String idcard;
        public String is_team_leader;
        public String device_number;
        public String login_salt;
        public String activate;
        public String account;
        public String remarks;
        public String username;
        public String status;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from a real level 0.
         */
        public int level_id;
        public String pid;
        public String transaction_status;
        public String deep;
        public String birthday;
        /**
         * sq_level and has_apply_order have getters but no setters. They can only be filled by
         * writing the public fields, and they read 0 until then.
         */
        public int sq_level;
        public int has_apply_order;

        public int getSq_level() {
            return sq_level;
        }

        public int getHas_apply_order() {
            return has_apply_order;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDeep(String deep) {
            this.deep = deep;
        }

        public void setTransaction_status(String transaction_status) {
            this.transaction_status = transaction_status;
        }

        /**
         * Takes an int, unlike Parent_userEntity.setLevel_id. A String level must be parsed first,
         * and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSafety_salt(String safety_salt) {
            this.safety_salt = safety_salt;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setRegip(String regip) {
            this.regip = regip;
        }

        public void setSafety_pwd(String safety_pwd) {
            this.safety_pwd = safety_pwd;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Store the bare path here too; passing null makes the getter return the prefix followed
         * by the text null.
         */
        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setLogin_pwd(String login_pwd) {
            this.login_pwd = login_pwd;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setLevel_time(String level_time) {
            this.level_time = level_time;
        }

        public void setKey_time(String key_time) {
            this.key_time = key_time;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIs_team_leader(String is_team_leader) {
            this.is_team_leader = is_team_leader;
        }

        public void setDevice_number(String device_number) {
            this.device_number = device_number;
        }

        public void setLogin_salt(String login_salt) {
            this.login_salt = login_salt;
        }

        public void setActivate(String activate) {
            this.activate = activate;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDeep() {
            return deep;
        }

        public String getTransaction_status() {
            return transaction_status;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getPid() {
            return pid;
        }

        public String getSafety_salt() {
            return safety_salt;
        }

        public String getUserid() {
            return userid;
        }

        public String getRegip() {
            return regip;
        }

        public String getSafety_pwd() {
            return safety_pwd;
        }

        public String getPath() {
            return path;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getEmail() {
            return email;
        }

        public String getKey() {
            return key;
        }

        public String getRegtime() {
            return regtime;
        }

        public String getLevel() {
            return level;
        }

        // The stored avatar path is relative to the image server.
        public String getHead_img() {
            // Same prefixing as in Parent_userEntity. An empty stored path returns just the
            // prefix, which still looks like a URL, so check head_img itself to know whether an
            // avatar is set.
            return "http://img.example:90/" + head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getLogin_pwd() {
            return login_pwd;
        }

        public String getRealname() {
            return realname;
        }

        public String getLevel_time() {
            return level_time;
        }

        public String getKey_time() {
            return key_time;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIs_team_leader() {
            return is_team_leader;
        }

        public String getDevice_number() {
            return device_number;
        }

        public String getLogin_salt() {
            return login_salt;
        }

        public String getActivate() {
            return activate;
        }

        public String getAccount() {
            return account;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * No empty-string default here, so this returns null until setUsername runs, unlike the
         * Parent_userEntity getter.
         */
        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }
    }
}
