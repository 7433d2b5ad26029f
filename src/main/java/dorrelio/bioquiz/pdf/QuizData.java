/*
 * Holds the quiz app's shared static data: mutable state for the PDF view, numeric tables, fixed
 * text labels and PDF file names. Nothing here is instance state, so every field is shared by all
 * callers and any write is seen app-wide. SectionAdapter reads list_lngth for its row count and
 * indexes sectionLabels, rz_so and title_so by row position, while its getItem reads levelNames.
 * The methods at the end only return fixed file name strings.
 */
package dorrelio.bioquiz.pdf;

import android.app.ProgressDialog;

import com.github.barteksc.pdfviewer.PDFView;

public class QuizData {

    /**
     * Page counter starting at 0, held as a boxed Integer, so arithmetic on it unboxes and would
     * throw if it were ever set to null.
     */
    public static Integer pg_n = 0;

    /**
     * Has no initial value, so it reads null until some caller assigns it.
     */
    public static String pd_name;
    /**
     * Default PDF file name, set when the class loads and reassignable by any caller.
     */
    public static String f_pd = "mezhu_s.pdf";

    /**
     * Shared PDFView reference that stays null until assigned elsewhere, so readers must allow for
     * null.
     */
    public static PDFView pd;

    /**
     * Shared progress dialog reference, likewise null until some caller assigns it.
     */
    public static ProgressDialog dg_s;

    /**
     * Holds seven entries, one more than s_n, b_n, sz_n, bz_n and list_lngth, which hold six each,
     * so an index valid here is not always valid there.
     */
    public static int[] t_q_a ={50,80,50,70,90,60,50};

    public static int[] s_n =    { 120, 120, 50, 100, 180, 140};

    public static int[] b_n =    {110, 120, 70, 100, 220, 100};

    /**
     * Holds the same six values as bz_n, element for element.
     */
    public static int[] sz_n =    {80, 80, 20, 50, 100, 60};

    public static int[] bz_n = {80, 80, 20, 50, 100, 60};

    /**
     * Holds sixteen entries, laid out as rows of six, six and four.
     */
    public static int[] ks_n = {  50,40,30,30,50,30,
                                  20,50,50,50,30,30,
                                  40,40,30,40};

    /**
     * Row-count table for SectionAdapter.getCount, chosen by AppConfig.sel_list_lengeth: index 0
     * gives 10 rows and index 1 gives 5. Since getView indexes sectionLabels and rz_so, ten
     * entries each, by row position, any count used must stay at or below 10.
     */
    public static int[] list_lngth ={10,5,2,50,100,60};
    /**
     * Holds six entries, and SectionAdapter.getItem returns the entry at the row position.
     */
    public static String[] levelNames = {"یەکەم", "دووەم", "سێیەم", "چوارەم", "پێنجەم", "شەشەم"};

    public static String[] levelShortNames = {"ئێـکێ", "دووێ", "سێـیـێ", "چوارێ", "پێنجێ", "شـەشـێ"};

    /**
     * answerLabels and answerHints each hold five entries, and the last entry of both is the same
     * text.
     */
    public static String[] answerLabels = {"بەشی",
            "پشکا",
            "وزاری",
            "ویزاری",
            " پرسیار. "};

    public static String[] answerHints =    {"پرسیارەکانی تاقیکردنەوەی ",
                                            "پرسیارەکانی تاقیکردنەوەی وزاری ",
                                            "پرسیارێن تاقیکرنا ",
                                            "پرسیارێن تاقیکرنا ویزاری ",
                                            " پرسیار. "};

    public static String[] so = {
            "داهاتی نەتەوەیی و بارگۆڕانی ئابووری",
            "بازرگانی",
            "ڕامیاریە ئابووریەکان",
            "دواکەوتوویی و پەرەپێدان و پلاندانان",
            "دارایی گشتی",
            "ڕێکخراوە ئابووریە نێودەوڵەتیەکان",
    };

    public static String[] ba = {
            "داهاتێ نەتەوەیی و بارگوهۆرینێن ئابووری",
            "بازرگانی",
            "رامیاریێن ئابووری",
            "پاشکەفتن و گەشەپێدان و پلاندانان",
            "دارایێ گشتی",
            "رێکخراوێن ئابوریێن نیڤ دەولەتی",
    };

    /**
     * The last two entries are empty strings.
     */
    public static String[] all_titles = {
            "ڕێزمان:",
            "ئەدەبی کوردی:",
            "ڕۆانبێژی:",
            "",
            "",
    };

    /**
     * rb_so and rb_ba are parallel arrays of two entries each.
     */
    public static String[] rb_so = {
            "وەرزی یەکەم : 50 پرسیار.",
            "وەرزی دووەم : 50 پرسیار.",
    };
    public static String[] rb_ba = {
            "وەرزێ ئێکی : 50 پرسیار.",
            "وەرزێ دووێ : 50 پرسیار.",
    };

    public static String[] rz_soe = {
            "شێوازی ڕێژەیی:",
            "ڕاگەیاندن",
            "دانانی",
            "داخوازی",
            "مەرجی",
            "کاری چاووگ بوون",
            "ئەرکی بزوێنی (ە)",
            "ئەرکی جێناوە کەسییە لکاوەکان:",
            "بکەر",
            "بەرکار",
            "تەواوکەری بەیاریدە",
            "لە ڕووی ڕونانەوە:",
            "هاوڵناو",
            "هاوڵکار",
            "دیارخەر",
            "ئەرکەکان لە رستەدا وەکو دیارخەری ناو:",
            "ناو",
            "هاولناو",
            "جێناوی سەربەخۆ",
            "جێناوی لکاو",
    };

    public static String[] ad_so = {
            "ڕێرەوی شیعری کوردی لە ساڵی (1939 - 1991)",
            "ڕەخنەی ئەدەبی",
            "پەخشان",
            "چیرۆکی کوردی لە جەنگی دووەمی جیهانیەوە",
            "ڕۆمان لە ئەدەبی کوردی دا"
    };

    public static String[] ad_ba = {
            "ڕێرەوا هۆزانا کوردی ل سالا (1939 - 1991)",
            "ڕەخنەیا ئەدەبێ",
            "پەخشان",
            "چێرۆکا کوردی",
            "ڕۆمان د ئەدەبا کوردیدا"
    };

    /**
     * Holds ten entries; getView shows the entry at the row position followed by AppConfig.s_t at
     * that same position.
     */
    public static String[] rz_so = {
            "په\u200cیكه\u200cره\u200c كۆئه\u200cندام و ماسوڵكه\u200c كوئه\u200cندام",
            "كۆئه\u200cندامى سوورى خوێن و هه\u200cناسه\u200c",
            "كۆئه\u200cندامى به\u200cرگرى",
            "كۆئه\u200cندامی ده\u200cمار",
            "كوێره\u200c رژێنه\u200c كۆئه\u200cندام",
            "كوئه\u200cندامى زۆربوون",
            "بۆماوه\u200cزانى",
            "ناوكه\u200c ترشه\u200cكانى DNA و RNA",
            "بۆماوه\u200cزانى له\u200c مرۆڤدا",
            "ته\u200cكنه\u200cلۆژیای یۆ هێله\u200cكان"
    };

    /**
     * Holds ten entries; getView puts a fixed word before the row's entry to form each section
     * subtitle.
     */
    public static String[] sectionLabels = {
            "یەکەم",
            "دووەم",
            "سێیەم",
            "چوارەم",
            "پێنجەم",
            "شەشەم",
            "حەوتەم",
            "هەشتەم",
            "نۆیەم",
            "دەیەم",
    };

    public static String[] rz_ba = {
            "شێوازێ رێژەیا راگەهاندن",
            "شێوازێ رێژەیا  دانانی",
            "شێوازێ رێژەیا  داخوازی",
            "شێوازێ مەرجی",
            "کارێ چاوگێ بوون",
            "ئەرکێ (ە)د رێزمانا کوردیدا",
            "ئەرکێن جهناڤێن کەسی یێن لکاو وەک بکەر",
            "ئەرکێن جهناڤێن کەسی یێن لکاو وەک بەرکار",
            "ئەرکێن جهناڤێن کەسی یێن لکاو وەک تەمامکەرێ بەیاریدە",
            "هەڤالناڤ ژلایێ پێکهاتنێڤە",
            "هەڤالکار ژلایێ پێکهاتنێڤە",
            "ڕادە",
            "ئەرکێ ناڤی د رستەیێ دا وەک دیارکەرێ ناڤی",
            "ئەرکێ هەڤالناڤی د رستەیێ دا وەک دیارکەرێ ناڤی",
            "ئەرکێ جهناڤێ کەسی یێ جودا د رستەیێ دا وەک دیارکەرێ ناڤی",
            "ئەرکێ جهناڤێ کەسی یێ لکاو د رستەیێ دا وەک دیارکەرێ ناڤی",
    };

    /**
     * SectionAdapter reads only index 0, which it sets as the title text on every row.
     */
    public static String[] title_so = {
            "بەندەکان:",
            "وەرزی دووەم:",
            "وەرزێ ئێکێ:",
            "وەرزێ دووێ:"
    };

    /**
     * Each method below returns a fixed PDF file name and reads no state.
     */
    public static final String mezhuBookFile(){
        return "mezhu_b.pdf";
    }
    public static final String malBookFile(){
        return "mal_b.pdf";
    }
    public static final String bookBaFile(){
        return "book_ba.pdf";
    }
    public static final String weneFile(){
        return "wene.pdf";
    }

    public static final String malBaFile(){
        return "mal_ba.pdf";
    }

    public static final String helbFile(){
        return "helb.pdf";
    }

    public static final String malFile(){
        return "mal.pdf";
    }

}
