/*
 * Holds a reply with an int code, msg and time strings, and a list of ResultBean entries, each
 * made of thirty-four string fields. Only two getters do more than return their field: getScore
 * swaps a null for "0" and getJuli swaps a null for the empty string. Every other getter,
 * getResult included, hands back the stored value or null. ResultBean is static, so entries can be
 * built on their own and put into the list passed to setResult.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class NearbyBean {

    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Kept as a string; no format is checked or parsed here.
     */
    private String time;
    /**
     * A list, so a reply can carry any number of entries. It is null, not empty, until setResult
     * is called, so iterating getResult() needs a null check.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * All fields are strings, so numbers such as coordinates or scores must be parsed by the
     * caller.
     */
    public static class ResultBean {

        private String id;
        private String user_id;
        private String through_state;
        /**
         * Identity_card, Industry and Industry_license keep a capital first letter in the field
         * name, while their accessors are getIdentity_card, getIndustry and getIndustry_license;
         * code that reflects over fields sees the capitalised names.
         */
        private String Identity_card;
        private String after_identity_card;
        private String hand_idcard;
        private String business_license;
        private String business_type;
        private String business_typer;
        private String Industry;
        private String Industry_license;
        private String shop_name;
        private String shop_phone;
        private String region;
        private String detaile_daddress;
        private String pinpoint;
        private String shop_door_picture;
        private String shop_environment_picture;
        private String card_name;
        private String bank_card;
        private String account_bank;
        private String bank_type;
        private String opening_area;
        private String signature;
        private String opening_permit;
        private String agreed_commission;
        /**
         * through_state and through_state_num each sit beside a *_text field. Nothing links a
         * value to its text, so setting one leaves the other as it was.
         */
        private String through_state_num;
        /**
         * longitude and latitude have plain getters that return null when unset, unlike score and
         * juli. Check for null before Double.parseDouble, which throws NullPointerException on
         * null.
         */
        private String longitude;
        private String latitude;
        private String through_state_text;
        private String through_state_num_text;
        private String juli;
        private String score;
        /**
         * cpl, score and juli are declared last, but their accessors come first in the class.
         */
        private String cpl;

        /**
         * Plain read with no fallback: null when unset.
         */
        public String getCpl() {
            return cpl;
        }

        public void setCpl(String cpl) {
            this.cpl = cpl;
        }

        /**
         * Substitutes "0" only for null: after setScore(null) this returns "0", so
         * Double.parseDouble(getScore()) gives 0.0. An empty string is returned as is, and
         * Double.parseDouble("") throws NumberFormatException.
         */
        public String getScore() {
            if (score == null)
                return "0";
            else
            return score;
        }

        /**
         * Stores the value unchanged, null included; the "0" fallback lives only in the getter, so
         * the field itself can still be null.
         */
        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Turns null into "" so text built from it never shows the word null: "A" + getJuli()
         * gives "A" rather than "Anull". Any non-null value, whitespace included, is returned
         * unchanged.
         */
        public String getJuli() {
            if (juli == null)
                return "";
            else
                return juli;
        }

        /**
         * Stores null as given; the fallback to "" applies only when the value is read through
         * getJuli.
         */
        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getThrough_state() {
            return through_state;
        }

        public void setThrough_state(String through_state) {
            this.through_state = through_state;
        }

        public String getIdentity_card() {
            return Identity_card;
        }

        public void setIdentity_card(String Identity_card) {
            this.Identity_card = Identity_card;
        }

        public String getAfter_identity_card() {
            return after_identity_card;
        }

        public void setAfter_identity_card(String after_identity_card) {
            this.after_identity_card = after_identity_card;
        }

        public String getHand_idcard() {
            return hand_idcard;
        }

        public void setHand_idcard(String hand_idcard) {
            this.hand_idcard = hand_idcard;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }

        public String getBusiness_typer() {
            return business_typer;
        }

        public void setBusiness_typer(String business_typer) {
            this.business_typer = business_typer;
        }

        public String getIndustry() {
            return Industry;
        }

        /**
         * The parameter has the same capitalised name as the field, so this.Industry is needed;
         * without it the assignment would only change the parameter.
         */
        public void setIndustry(String Industry) {
            this.Industry = Industry;
        }

        public String getIndustry_license() {
            return Industry_license;
        }

        public void setIndustry_license(String Industry_license) {
            this.Industry_license = Industry_license;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getDetaile_daddress() {
            return detaile_daddress;
        }

        public void setDetaile_daddress(String detaile_daddress) {
            this.detaile_daddress = detaile_daddress;
        }

        public String getPinpoint() {
            return pinpoint;
        }

        public void setPinpoint(String pinpoint) {
            this.pinpoint = pinpoint;
        }

        public String getShop_door_picture() {
            return shop_door_picture;
        }

        public void setShop_door_picture(String shop_door_picture) {
            this.shop_door_picture = shop_door_picture;
        }

        public String getShop_environment_picture() {
            return shop_environment_picture;
        }

        public void setShop_environment_picture(String shop_environment_picture) {
            this.shop_environment_picture = shop_environment_picture;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getAccount_bank() {
            return account_bank;
        }

        public void setAccount_bank(String account_bank) {
            this.account_bank = account_bank;
        }

        public String getBank_type() {
            return bank_type;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }

        public String getOpening_area() {
            return opening_area;
        }

        public void setOpening_area(String opening_area) {
            this.opening_area = opening_area;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getOpening_permit() {
            return opening_permit;
        }

        public void setOpening_permit(String opening_permit) {
            this.opening_permit = opening_permit;
        }

        public String getAgreed_commission() {
            return agreed_commission;
        }

        public void setAgreed_commission(String agreed_commission) {
            this.agreed_commission = agreed_commission;
        }

        /**
         * Returns null when unset; its text partner through_state_num_text is neither consulted
         * nor updated.
         */
        public String getThrough_state_num() {
            return through_state_num;
        }

        public void setThrough_state_num(String through_state_num) {
            this.through_state_num = through_state_num;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getThrough_state_text() {
            return through_state_text;
        }

        public void setThrough_state_text(String through_state_text) {
            this.through_state_text = through_state_text;
        }

        public String getThrough_state_num_text() {
            return through_state_num_text;
        }

        /**
         * Last setter; it changes only the text field and leaves through_state_num as it was.
         */
        public void setThrough_state_num_text(String through_state_num_text) {
            this.through_state_num_text = through_state_num_text;
        }
    }
}
