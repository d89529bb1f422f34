package com.zendeza.fanli.sg.bean;

/**
 * The password login reply (getLoginInfoNet, CPresenter.getLogin): the same shape as the user
 * info reply.
 */
public class LoginBean extends UserInfoBean {
}
