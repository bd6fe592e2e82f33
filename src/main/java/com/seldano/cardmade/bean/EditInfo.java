/*
 * Holds the settings of one piece of editable text and lets them travel between components as a
 * Parcelable. The settings are its text, colour and colour tag, size, type, background, alignment
 * and direction, plus a newEdit flag. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order and with the same types, or values land in the wrong fields.
 * textBg starts at -1, the same no-background index that TextBgAdapter uses.
 */
package com.seldano.cardmade.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditInfo implements Parcelable {
    private String text;
    private boolean newEdit;
    private int textColor;
    private int currentTextColorTag;
    private int textSize;
    private int textType;
    /**
     * -1 so a new object starts with no background; the other fields start at 0, false or null.
     */
    private int textBg = -1;
    private int textAligment;
    private int textDirection;

    public EditInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes, so a new field has to be added at the
     * same place in both.
     */
    protected EditInfo(Parcel in) {
        text = in.readString();
        // The boolean travels as one byte: any nonzero value reads as true.
        newEdit = in.readByte() != 0;
        textColor = in.readInt();
        currentTextColorTag = in.readInt();
        textSize = in.readInt();
        textType = in.readInt();
        textBg = in.readInt();
        textAligment = in.readInt();
        textDirection = in.readInt();
    }

    /**
     * Used to rebuild EditInfo objects and arrays of them from a parcel, through the Parcel
     * constructor.
     */
    public static final Creator<EditInfo> CREATOR = new Creator<EditInfo>() {
        @Override
        public EditInfo createFromParcel(Parcel in) {
            return new EditInfo(in);
        }

        @Override
        public EditInfo[] newArray(int size) {
            return new EditInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // Written as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (newEdit ? 1 : 0));
        dest.writeInt(textColor);
        dest.writeInt(currentTextColorTag);
        dest.writeInt(textSize);
        dest.writeInt(textType);
        dest.writeInt(textBg);
        dest.writeInt(textAligment);
        dest.writeInt(textDirection);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNewEdit() {
        return newEdit;
    }

    public void setNewEdit(boolean newEdit) {
        this.newEdit = newEdit;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getCurrentTextColorTag() {
        return currentTextColorTag;
    }

    public void setCurrentTextColorTag(int currentTextColorTag) {
        this.currentTextColorTag = currentTextColorTag;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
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

    @Override
    public String toString() {
        // The text is printed inside quotes, and a null text shows as null.
        return "EditInfo{text='" + text + "', newEdit=" + newEdit + ", textColor=" + textColor
                + ", currentTextColorTag=" + currentTextColorTag + ", textSize=" + textSize
                + ", textType=" + textType + ", textBg=" + textBg + ", textAligment=" + textAligment
                + ", textDirection=" + textDirection + "}";
    }
}
