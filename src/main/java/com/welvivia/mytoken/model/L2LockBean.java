package com.welvivia.mytoken.model;

/**
 * A layer-2 network with its locked value. technical_scheme_logo "1" and "2" pick the scheme
 * icon ("0" none); tvl_rate_info "1" and "2" pick the warning ("0" none).
 */
public class L2LockBean {
    public String id;
    public String rank;
    public String name;
    public String logo;
    public String technical_scheme;
    public String technical_scheme_logo;
    public String tvl;
    public String rate;
    public String tvl_rate_info;
}
