package cn.quaderex.model.entity;

/**
 * A report template node; pid is its parent's id. A folder has a name only, a template also its
 * content. hasChildren is set locally when grouping.
 */
public class TemplateItemBean {
    private int id;
    private int pid;
    private String name;
    private String content;
    private boolean hasChildren;

    public int getId() { return id; }
    public int getPid() { return pid; }
    public String getName() { return name; }
    public String getContent() { return content; }
    public void setHasChildren(boolean hasChildren) { this.hasChildren = hasChildren; }
}
