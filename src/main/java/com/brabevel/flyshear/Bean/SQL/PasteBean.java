/*
 * Entity that greenDAO maps to the PASTE_BEAN table, holding one piece of clipboard text with an
 * ordering number, a time string and a collect flag. Fields, the all-arguments constructor and
 * PasteBeanDao's column indexes share one order.
 */
package com.brabevel.flyshear.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One clipboard text entry.
 */
@Entity
public class PasteBean {
    /**
     * Null for a new entry; the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * GetCopyActivity saves only text that no existing row already holds.
     */
    private String past;
    /**
     * GetCopyActivity sets this to the row count before inserting, so the first entry gets 0 and
     * the third gets 2.
     */
    private int sort;
    private String time;
    private boolean isCollect;

    public PasteBean(Long id, String past, int sort, String time, boolean isCollect) {
        this.id = id;
        this.past = past;
        this.sort = sort;
        this.time = time;
        this.isCollect = isCollect;
    }

    /**
     * Lets greenDAO build an empty bean and fill it through the setters.
     */
    public PasteBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPast() {
        return this.past;
    }

    public void setPast(String past) {
        this.past = past;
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
}
