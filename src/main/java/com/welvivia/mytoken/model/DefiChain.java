package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A chain of the DeFi page with its tabs. is_enabled "1" makes it selectable.
 */
public class DefiChain {
    public String name;
    public String subject;
    public String plate_id;
    public String is_enabled;
    public ArrayList<DefiTabData> tab;
}
