/*
 * Describes one task card, and instances are made only through the nested Builder. A card holds
 * int values for the border, image and button backgrounds, strings for the title, content and
 * button text, and a ClickObserver callback. The private constructor copies every Builder field,
 * so later changes to the Builder do not reach a card already built. blankBuild marks a card as
 * blank, and isBlank is the only field that still has a public setter after building.
 */
package io.telmeto.mxx.bean.config;

import io.telmeto.mxx.data.observer.ClickObserver;

public class TaskCenterConfig {

    private int borderBg;//边框背景

    private int showImg;//展示图片

    private String title;//标题

    private String content;//描述内容

    private String btnHint;//按钮文本

    private int btnBg;//按钮背景

    /**
     * Stays null when setClickObserver is never called, and getClickObserver then returns null.
     */
    private ClickObserver clickObserver; //点击回调

    private boolean isBlank = false;

    /**
     * This is the only way to make an instance. Fields are copied one by one, so any new Builder
     * field must also be copied here or it will stay at its default.
     */
    private TaskCenterConfig(Builder builder) {
        borderBg = builder.borderBg;
        showImg = builder.showImg;
        title = builder.title;
        content = builder.content;
        btnHint = builder.btnHint;
        clickObserver = builder.clickObserver;
        btnBg = builder.btnBg;
        isBlank = builder.isBlank;
    }

    public int getBorderBg() {
        return borderBg;
    }

    public int getShowImg() {
        return showImg;
    }


    public String getTitle() {
        return title;
    }


    public String getContent() {
        return content;
    }


    public String getBtnHint() {
        return btnHint;
    }

    public int getBtnBg() {
        return btnBg;
    }

    public ClickObserver getClickObserver() {
        return clickObserver;
    }

    public boolean isBlank() {
        return isBlank;
    }

    /**
     * Lets a card made with build be switched to blank later, or switched back.
     */
    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    /**
     * The Builder's fields mirror the outer ones. One Builder can build several cards, and each
     * card takes a copy of the values the Builder holds at that moment.
     */
    public static final class Builder {
        private int borderBg;
        private int showImg;
        private String title;
        private String content;
        private String btnHint;
        private int btnBg;
        private ClickObserver clickObserver;
        private boolean isBlank = false;

        public Builder() {
        }

        public Builder setBorderBg(int borderBg) {
            this.borderBg = borderBg;
            return this;
        }

        public Builder setShowImg( int showImg) {
            this.showImg = showImg;
            return this;
        }

        public Builder setTitle( String title) {
            this.title = title;
            return this;
        }

        public Builder setContent( String content) {
            this.content = content;
            return this;
        }

        public Builder setBtnHint( String btnHint) {
            this.btnHint = btnHint;
            return this;
        }

        public Builder setBtnBg(int btnBg) {
            this.btnBg = btnBg;
            return this;
        }

        public Builder setClickObserver( ClickObserver clickObserver) {
            this.clickObserver = clickObserver;
            return this;
        }

        /**
         * Sets isBlank on the Builder itself before building, and build never resets it. Any later
         * build call on the same Builder therefore also returns blank cards.
         */
        public TaskCenterConfig blankBuild(){
            this.isBlank = true;
            return new TaskCenterConfig(this);
        }

        /**
         * Uses whatever isBlank the Builder holds, which is false unless blankBuild has already
         * run on it.
         */
        public TaskCenterConfig build() {
            return new TaskCenterConfig(this);
        }
    }
}
