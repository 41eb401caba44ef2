package com.android.dos.bean;

/**
 * One page of the members who liked a moment: the same page as the heartbeat lists.
 */
public class LikeListBean extends HeartListBean {
}
