package com.telrotro.bigram;

import java.util.List;

/**
 * A word and the words that may follow it.
 */
public class BigramEntry {
    private final String word;
    private final List<WordFrequency> nextWords;

    public BigramEntry(String word, List<WordFrequency> nextWords) {
        this.word = word;
        this.nextWords = nextWords;
    }

    public String getWord() {
        return word;
    }

    public List<WordFrequency> getNextWords() {
        return nextWords;
    }
}
