package dorrelio.bioquiz;

/**
 * One asked question as the result screen lists it: the question text, the right answer (answered
 * right, or shown after a wrong answer), the wrong answer chosen, and the right answer shown when
 * the time ran out.
 */
public class Question {
    String q = "";
    String r = "";
    String e = "";
    String p = "";

    public String get_q() { return q; }
    public void set_q(String q) { this.q = q; }
    public String get_r() { return r; }
    public void set_r(String r) { this.r = r; }
    public String get_e() { return e; }
    public void set_e(String e) { this.e = e; }
    public String get_p() { return p; }
    public void set_p(String p) { this.p = p; }
}
