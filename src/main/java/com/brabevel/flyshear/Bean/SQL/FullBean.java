/*
 * Entity that greenDAO maps to the FULL_BEAN table, holding an image file path, an ordering
 * number, a time string and two flags. Fields, the all-arguments constructor and FullBeanDao's
 * column indexes share one order, which readEntity relies on.
 */
package com.brabevel.flyshear.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved screenshot; isAutoCut is true for full-screen, false for rectangle captures.
 */
@Entity
public class FullBean {
    /**
     * Null for a new bean; the database picks the next id on insert and FullBeanDao writes it back
     * here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * FullBeanSqlUtil.delByID finds rows by this path, deleting only the first match.
     */
    private String imgPath;
    private int sort;
    private String time;
    /**
     * Stored as 1 or 0 in a NOT NULL column.
     */
    private boolean isCollect;
    private boolean isAutoCut;

    public FullBean(Long id, String imgPath, int sort, String time, boolean isCollect, boolean isAutoCut) {
        this.id = id;
        this.imgPath = imgPath;
        this.sort = sort;
        this.time = time;
        this.isCollect = isCollect;
        this.isAutoCut = isAutoCut;
    }

    /**
     * Lets greenDAO create an empty bean and fill it through the setters.
     */
    public FullBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean getIsAutoCut() {
        return this.isAutoCut;
    }

    public void setIsAutoCut(boolean isAutoCut) {
        this.isAutoCut = isAutoCut;
    }
}
