package cn.quaderex.model.entity;

import java.io.Serializable;

/**
 * One tick box of the search grids (image type, yin/yang, property). Two entries are equal when
 * their types are, whatever their select state, so lists hold each type once.
 */
public class CheckEntity implements Serializable {
    private String type;
    private boolean select;

    public CheckEntity(String type, boolean select) {
        this.type = type;
        this.select = select;
    }

    public String getType() { return type; }
    public boolean getSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckEntity)) return false;
        String other = ((CheckEntity) o).type;
        return type == null ? other == null : type.equals(other);
    }

    @Override
    public int hashCode() { return type == null ? 0 : type.hashCode(); }

    @Override
    public String toString() { return type + ":" + select; }
}
