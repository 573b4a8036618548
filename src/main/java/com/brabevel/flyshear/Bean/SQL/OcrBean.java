/*
 * Entity that greenDAO maps to the OCR_BEAN table: the recognised text, the path of the image it
 * came from, an ordering number, a time string and a collect flag. Fields, the all-arguments
 * constructor and OcrBeanDao's column indexes share one order.
 */
package com.brabevel.flyshear.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One OCR result with the path of its source image.
 */
@Entity
public class OcrBean {
    /**
     * Null until inserted; the database assigns the id and OcrBeanDao copies it back into the
     * bean.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * OcrBeanSqlUtil.searchByID and delByID match rows on this path and act on the first match
     * only.
     */
    private String imgPath;
    /**
     * May be null; it is stored as a nullable TEXT column.
     */
    private String ocrValue;
    private int sort;
    private String time;
    /**
     * Stored as 1 or 0 in a NOT NULL column.
     */
    private boolean isCollect;

    public OcrBean(Long id, String imgPath, String ocrValue, int sort, String time, boolean isCollect) {
        this.id = id;
        this.imgPath = imgPath;
        this.ocrValue = ocrValue;
        this.sort = sort;
        this.time = time;
        this.isCollect = isCollect;
    }

    /**
     * Lets greenDAO build an empty bean and fill it through the setters.
     */
    public OcrBean() {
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

    public String getOcrValue() {
        return this.ocrValue;
    }

    public void setOcrValue(String ocrValue) {
        this.ocrValue = ocrValue;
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
