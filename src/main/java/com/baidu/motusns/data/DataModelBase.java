/*
 * Base for data records: subclasses supply an id and a validity check, and every record can carry
 * an optional update time.
 */
package com.baidu.motusns.data;

public abstract class DataModelBase {
    /**
     * The time when the data was updated
     */
    protected Long updateTime;

    public abstract boolean isValid();

    public abstract String getId();

    public boolean hasSameNonEmptyId(DataModelBase other) {
        // False whenever either id is null, so two records without ids never count as the same.
        return (getId() == null || other.getId() == null) ? false : getId().equals(other.getId());
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
