package gettersetter;

/**
 * An epilogue or vedic symbolism entry: its title (w) and its text (m).
 */
public class EpilogueGtSt extends GlossaryGtSt {
}
