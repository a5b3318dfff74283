/*
 * Models a response with one invite_data block and a list of rewards_data rows, both as non-static
 * inner classes tied to an enclosing YqJlBean. Ids, counters and times are ints here, while
 * amounts stay as strings. Only Invite_dataEntity.getProportion transforms its value, turning a
 * stored fraction into percentage text; every other getter returns its field unchanged.
 */
package com.obdazo.app.model.wallet;

import java.math.BigDecimal;
import java.util.List;

public class YqJlBean {

    public Invite_dataEntity invite_data;
    /**
     * Null until setRewards_data or direct assignment fills it; entries are not checked.
     */
    public List<Rewards_dataEntity> rewards_data;

    public void setRewards_data(List<Rewards_dataEntity> rewards_data) {
        this.rewards_data = rewards_data;
    }

    public void setInvite_data(Invite_dataEntity invite_data) {
        this.invite_data = invite_data;
    }

    public List<Rewards_dataEntity> getRewards_data() {
        return rewards_data;
    }

    public Invite_dataEntity getInvite_data() {
        return invite_data;
    }

    /**
     * One rewards_data row; as a non-static inner class it can only be built from an existing
     * YqJlBean, as in outer.new Rewards_dataEntity(). It keeps usdt_number and sttc_number as
     * separate strings.
     */
    public class Rewards_dataEntity {

        public int uid;
        /**
         * Held as an int with no unit conversion, unlike the String create_time in
         * CoinInfoBean.DataEntity, whose getter appends three zeros.
         */
        public int create_time;
        public String datestr;
        public String usdt_number;
        public String sttc_number;
        public int type;
        public int in_or_out;
        public int rebate_id;
        public String content;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDatestr(String datestr) {
            this.datestr = datestr;
        }

        public void setUsdt_number(String usdt_number) {
            this.usdt_number = usdt_number;
        }

        public void setSttc_number(String sttc_number) {
            this.sttc_number = sttc_number;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIn_or_out(int in_or_out) {
            this.in_or_out = in_or_out;
        }

        public void setRebate_id(int rebate_id) {
            this.rebate_id = rebate_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUid() {
            return uid;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDatestr() {
            return datestr;
        }

        public String getUsdt_number() {
            return usdt_number;
        }

        public String getSttc_number() {
            return sttc_number;
        }

        public int getType() {
            return type;
        }

        public int getIn_or_out() {
            return in_or_out;
        }

        public int getRebate_id() {
            return rebate_id;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The invite_data block; like Rewards_dataEntity it needs an enclosing YqJlBean. Money fields
     * stay as text, while uid, invite_reward_id and add_time are ints.
     */
    public class Invite_dataEntity {

        public int uid;
        public String wait_release_money;
        /**
         * Stored as a fraction in text form, such as "0.5", and read back through getProportion as
         * percentage text; the public field keeps the raw fraction.
         */
        public String proportion;
        public String date_time;
        public String sum_release_money;
        public String release_money;
        public int invite_reward_id;
        public int add_time;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setWait_release_money(String wait_release_money) {
            this.wait_release_money = wait_release_money;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setSum_release_money(String sum_release_money) {
            this.sum_release_money = sum_release_money;
        }

        public void setRelease_money(String release_money) {
            this.release_money = release_money;
        }

        public void setInvite_reward_id(int invite_reward_id) {
            this.invite_reward_id = invite_reward_id;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getUid() {
            return uid;
        }

        public String getWait_release_money() {
            return wait_release_money;
        }

        // Fraction shown as a percentage
        public String getProportion() {
            // Multiplies by 100 exactly in decimal with no rounding and prints it as a double, so
            // "0.5" gives "50.0%" and "0.07" gives "7.0%". A null or empty proportion gives an empty
            // string, and non-numeric text throws NumberFormatException, on every call.
            if (proportion == null || proportion.trim().isEmpty()) {
                return "";
            }
            // The result is built with Double.toString, so very large or very small results switch
            // to exponent form: "100000" gives "1.0E7%" and "0.000001" gives "1.0E-4%", while
            // "0.125" gives "12.5%". The trim lets " 0.5 " parse as "0.5".
            String pr = new BigDecimal(proportion.trim()).movePointRight(2).doubleValue() + "%";
            return pr;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getSum_release_money() {
            return sum_release_money;
        }

        public String getRelease_money() {
            return release_money;
        }

        public int getInvite_reward_id() {
            return invite_reward_id;
        }

        public int getAdd_time() {
            return add_time;
        }
    }
}
