package cn.quaderex.model.entity;

/**
 * A favourite category of the user's hospital.
 */
public class AttentionClassifyModel {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
