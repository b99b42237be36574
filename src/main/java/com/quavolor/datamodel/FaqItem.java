/*
 * One FAQ entry: its ids, question and answer, with the category, ratings and counters inherited
 * from ContentItem.
 */
package com.quavolor.datamodel;

/**
 * One question with its answer, its category and its counters.
 */
public class FaqItem extends ContentItem {
    /**
     * faqId and faqAppId are separate Longs, each null until set.
     */
    private Long faqId;
    private String question;
    private String answer;
    private Long faqAppId;

    public Long getFaqId() {
        return faqId;
    }

    public void setFaqId(Long faqId) {
        this.faqId = faqId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getFaqAppId() {
        return faqAppId;
    }

    public void setFaqAppId(Long faqAppId) {
        this.faqAppId = faqAppId;
    }
}
