package cn.quaderex.model.entity;

/**
 * A row of the bottom-sheet multi-select dialogs: a title and a selected flag.
 */
public abstract class BaseBottomSheetItem {
    private boolean selected;

    public abstract String getItemTitle();

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
