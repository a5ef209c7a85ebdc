package gettersetter;

/**
 * One word of a glossary letter: the word (w) and its meaning (m).
 */
public class GlossaryWordListGtSt extends GlossaryGtSt {
}
