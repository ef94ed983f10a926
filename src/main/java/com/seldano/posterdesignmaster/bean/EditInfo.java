/*
 * Holds the styling and content of one text element, such as colour, size, type, background,
 * alignment, direction, bold, font URL and a new-edit flag. It implements Parcelable so it can be
 * passed in an Intent or Bundle: writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order, with CREATOR linking the two. Any field added
 * must be written and read at the same position in both, or every later value is read into the
 * wrong field.
 */
package com.seldano.posterdesignmaster.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditInfo implements Parcelable {
    private String textColor;
    private int textSize;
    private String text;
    private int textType;
    private int textBg;
    private int textAligment;
    private int textDirection;

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    private boolean isBold;
    private int currentTextColorTag;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    private String bgColor;
    private String fontUrl;

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public boolean isNewEdit() {
        return isNewEdit;
    }

    public void setNewEdit(boolean newEdit) {
        isNewEdit = newEdit;
    }

    private boolean isNewEdit;

    public int getCurrentTextColorTag() {
        return currentTextColorTag;
    }

    public void setCurrentTextColorTag(int currentTextColorTag) {
        this.currentTextColorTag = currentTextColorTag;
    }

    /**
     * Needed because the only other constructor is the Parcel one; all fields start as null, 0 or
     * false.
     */
    public EditInfo() {

    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getTextBg() {
        return textBg;
    }

    public void setTextBg(int textBg) {
        this.textBg = textBg;
    }

    public int getTextAligment() {
        return textAligment;
    }

    public void setTextAligment(int textAligment) {
        this.textAligment = textAligment;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }

    /**
     * Debug text covering seven fields; textDirection, fontUrl, isNewEdit, isBold and bgColor are
     * not shown.
     */
    @Override
    public String toString() {
        return "textColor:"+textColor+",\n"+"textSize:"+textSize+",\n"+"text:"+text+",\n"+"textType:"+textType+",\n"+"textBg:"+textBg+",\n"+"textAligment:"+textAligment+",\n"+"currentTextColorTag:"+currentTextColorTag+",\n";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry null across unchanged.
        dest.writeString(this.textColor);
        dest.writeInt(this.textSize);
        dest.writeString(this.text);
        dest.writeInt(this.textType);
        dest.writeInt(this.textBg);
        dest.writeInt(this.textAligment);
        dest.writeInt(this.textDirection);
        dest.writeInt(this.currentTextColorTag);
        dest.writeString(this.fontUrl);
        // Parcel has no plain boolean write here, so each flag is sent as a byte, 1 for true and 0
        // for false.
        dest.writeByte(this.isNewEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
        dest.writeString(this.bgColor);
    }

    /**
     * Reads in exactly the order writeToParcel writes: colour, size, text, four ints, font URL,
     * the two flags, then background colour.
     */
    protected EditInfo(Parcel in) {
        this.textColor = in.readString();
        this.textSize = in.readInt();
        this.text = in.readString();
        this.textType = in.readInt();
        this.textBg = in.readInt();
        this.textAligment = in.readInt();
        this.textDirection = in.readInt();
        this.currentTextColorTag = in.readInt();
        this.fontUrl = in.readString();
        // Any non-zero byte counts as true.
        this.isNewEdit = in.readByte() != 0;
        this.isBold = in.readByte() != 0;
        this.bgColor = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild EditInfo objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<EditInfo> CREATOR = new Parcelable.Creator<EditInfo>() {
        @Override
        public EditInfo createFromParcel(Parcel source) {
            return new EditInfo(source);
        }

        @Override
        public EditInfo[] newArray(int size) {
            return new EditInfo[size];
        }
    };
}
