package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

/**
 * One block of an index's project description.
 */
public class ProjectInfo {
    public ArrayList<ProjectListInfo> list;
}
