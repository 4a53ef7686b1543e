/*
 * Write-only body: every field is set through a setter and read only by reflection. It carries the
 * app id and session token, two mobiles, a login flag and the nested AgentUser.
 */
package com.pelnefen.game.base.bean;

/**
 * Body of the user and account sync requests; agentUser describes the host app's user.
 */
public class SyncUserInfoRequestBean {
    private String app_id;
    private String mobile;
    private String user_token;
    /**
     * mgc_mobile is a separate field beside mobile, and each is sent as set.
     */
    private String mgc_mobile;
    /**
     * An int that stays 0 unless setIs_login is called.
     */
    private int is_login;
    /**
     * Null unless setAgentUser is called. With Gson's default settings, a null agentUser is left
     * out of the JSON.
     */
    private AgentUser agentUser;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setAgentUser(AgentUser agentUser) {
        this.agentUser = agentUser;
    }

    /**
     * The host app user's id, nickname, portrait and gender. Gender is an int, 0 unless set.
     */
    public static class AgentUser {
        private String agent_userid;
        private String agent_nickname;
        private String agent_portrait;
        private int agent_gender;

        public void setAgent_userid(String agent_userid) {
            this.agent_userid = agent_userid;
        }

        public void setAgent_nickname(String agent_nickname) {
            this.agent_nickname = agent_nickname;
        }

        public void setAgent_portrait(String agent_portrait) {
            this.agent_portrait = agent_portrait;
        }

        public void setAgent_gender(int agent_gender) {
            this.agent_gender = agent_gender;
        }
    }
}
