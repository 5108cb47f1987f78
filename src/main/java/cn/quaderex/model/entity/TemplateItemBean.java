package cn.quaderex.model.entity;

/**
 * A report template node; pid is its parent's id. hasChildren is set locally when grouping.
 */
public class TemplateItemBean {
    private int id;
    private int pid;
    private boolean hasChildren;

    public int getId() { return id; }
    public int getPid() { return pid; }
    public void setHasChildren(boolean hasChildren) { this.hasChildren = hasChildren; }
}
