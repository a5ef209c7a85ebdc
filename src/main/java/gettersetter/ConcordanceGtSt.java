package gettersetter;

/**
 * Plain holder of a word and its database key, both null until their setters are called.
 */
public class ConcordanceGtSt {
    private String word;
    private String id;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
