/*
 * Holds a fixed, in-code catalog of mediums and the class levels under each, all kept in static
 * fields shared across the app. Each medium id is defined once as an integer field and reused as a
 * key in three structures: an ordered id list, an id-to-Medium map, and an id-to-class-level map.
 * The two maps are built lazily on first read through getMediums and getClassLevels. The id list
 * is rebuilt on every getMediumIds call.
 */
package letest.ncertbooks.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kerala.board.textbooks.R;
import letest.ncertbooks.model.Medium;

/**
 * Every member is static, so the class is used without creating instances.
 */
public class BookCatalog {

    /**
     * Null until the first getMediums call; buildMediums replaces it with a fresh map each time it
     * runs.
     */
    private static HashMap<Integer, Medium> mediumsById;
    /**
     * Ordered list of the seven medium ids, cleared and refilled by populateMediumIds. Callers can
     * rely on this list's order, unlike the unordered mediumsById map.
     */
    private static ArrayList<Integer> mediumIds = new ArrayList<Integer>();
    /**
     * Public, mutable static ints starting at 0, so any class can read or overwrite them; nothing
     * in this class changes them.
     */
    public static int mediumPosition = 0;
    public static int classPosition = 0;
    private static HashMap<Integer, Boolean> enabledFlags = new HashMap<>();

    /**
     * Each id below is the key shared by mediumIds, mediumsById and classLevelsByMedium, so
     * changing one value here moves that medium's entry in all three at once.
     */
    private static int kannadaMediumId = 1997;
    private static int englishMediumId = 2194;
    private static int tamilMediumId = 2207;
    private static int malayalamMediumId = 1985;
    private static int ncertEnglishId = 387;
    private static int ncertHindiId = 388;
    private static int ncertUrduId = 389;

    /**
     * Public, and used only as a key in classLevelsByMedium. It is not added by populateMediumIds
     * and gets no Medium in buildMediums, so getMediums().get(extraMediumId) returns null.
     */
    public static int extraMediumId = 16335;


    /**
     * Returns the shared list itself after refilling it, so any change a caller makes to the list
     * is undone on the next call.
     */
    public static ArrayList<Integer> getMediumIds() {
        populateMediumIds();
        return mediumIds;
    }

    /**
     * Clearing first keeps repeated calls from appending duplicates. After it runs, the list holds
     * exactly seven ids, Kannada first and NCERT Urdu last.
     */
    public static void populateMediumIds() {
        mediumIds.clear();

        mediumIds.add(kannadaMediumId);
        mediumIds.add(tamilMediumId);
        mediumIds.add(englishMediumId);
        mediumIds.add(malayalamMediumId);
        mediumIds.add(ncertEnglishId);
        mediumIds.add(ncertHindiId);
        mediumIds.add(ncertUrduId);
    }

    /**
     * Builds only when the map is null or empty, so every later call returns the same map object.
     * Being a HashMap, it iterates in no particular order.
     */
    public static HashMap<Integer, Medium> getMediums(){

        //init data with ids
        if (mediumsById == null || mediumsById.size() ==0) {
            buildMediums();
        }
        return mediumsById;
    }

    /**
     * Always starts from a new map, dropping any earlier one, then adds seven mediums. Each Medium
     * gets its own id, a display name, two drawable resources, and false as the last argument.
     */
    public static void buildMediums(){
        mediumsById = new HashMap<>();

        Medium kannadaMedium = new Medium(kannadaMediumId, "Kannada ( ಕನ್ನಡ ) Medium", R.drawable.kannada, R.drawable.kannada_textbook_list_background,false);
        mediumsById.put(kannadaMediumId, kannadaMedium);

        Medium englishMedium = new Medium(englishMediumId, "English Medium", R.drawable.english, R.drawable.english_textbook_list_background,false);
        mediumsById.put(englishMediumId, englishMedium);

        Medium malayalamMedium = new Medium(malayalamMediumId, "Malayalam( മലയാളം ) Medium", R.drawable.malayalam, R.drawable.malayalam_textbook_list_background,false);

        mediumsById.put(malayalamMediumId, malayalamMedium);

        Medium tamilMedium = new Medium(tamilMediumId, "Tamil ( தமிழ் ) Medium", R.drawable.tamil, R.drawable.tamil_textbook_list_background,false);
        mediumsById.put(tamilMediumId, tamilMedium);

        Medium ncertEnglishCourse = new Medium(ncertEnglishId, "English NCERT Books", R.drawable.ncert_english, R.drawable.ncert_english_textbook,false);
        mediumsById.put(ncertEnglishId, ncertEnglishCourse);

        Medium ncertHindiCourse = new Medium(ncertHindiId, "Hindi NCERT Books", R.drawable.ncert_hindi, R.drawable.ncert_hindi_textbook,false);
        mediumsById.put(ncertHindiId, ncertHindiCourse);

        Medium ncertUrduCourse = new Medium(ncertUrduId, "Urdu NCERT Books", R.drawable.ncert_urdu, R.drawable.ncert_urdu_textbook,false);
        mediumsById.put(ncertUrduId, ncertUrduCourse);
    }

    /**
     * Maps a medium id to its class levels, where each inner map goes from a class-level id to its
     * label. Filled by buildClassLevels and read through getClassLevels.
     */
    private static HashMap<Integer, LinkedHashMap<Integer, String>> classLevelsByMedium = new HashMap<Integer, LinkedHashMap<Integer, String>>();
    /**
     * Clears the map first, so a second call rebuilds every entry instead of keeping stale ones.
     * It adds eight inner maps: the seven mediums plus extraMediumId.
     */
    public static void buildClassLevels(){

        classLevelsByMedium.clear();

        //init with values
        //tamil
        LinkedHashMap<Integer, String> tamilClasses = new LinkedHashMap<>();//order is maintained
        // Keys go in from Class X down to Class I, so iteration lists the highest class first; the
        // other inner maps follow the same top-down order.
        tamilClasses.put(2208, "Class X");
        tamilClasses.put(2209, "Class IX");
        tamilClasses.put(2210, "Class VIII");
        tamilClasses.put(2211, "Class VII");
        tamilClasses.put(2212, "Class VI");
        tamilClasses.put(2213, "Class V");
        tamilClasses.put(2214, "Class IV");
        tamilClasses.put(2215, "Class III");
        tamilClasses.put(2216, "Class II");
        tamilClasses.put(2217, "Class I");

        classLevelsByMedium.put(tamilMediumId, tamilClasses);

        // When this call runs, only the Tamil entry has been put since the clear; the remaining
        // mediums are added to the same map afterwards.
        ExtraClassLevels.add(classLevelsByMedium);
        //english
        LinkedHashMap<Integer, String> englishClasses = new LinkedHashMap<>();
        englishClasses.put(2195, "Class XII");
        englishClasses.put(2196, "Class XI");
        englishClasses.put(2197, "Class X");

        englishClasses.put(2198, "Class IX");
        englishClasses.put(2199, "Class VIII");
        englishClasses.put(2200, "Class VII");
        englishClasses.put(2201, "Class VI");
        englishClasses.put(2202, "Class V");
        englishClasses.put(2203, "Class IV");
        englishClasses.put(2204, "Class III");
        englishClasses.put(2205, "Class II");
        englishClasses.put(2206, "Class I");

        classLevelsByMedium.put(englishMediumId, englishClasses);

        //malayalam
        LinkedHashMap<Integer, String> malayalamClasses = new LinkedHashMap<>();
        malayalamClasses.put(1986, "Class X");

        malayalamClasses.put(1987, "Class IX");
        malayalamClasses.put(1988, "Class VIII");
        malayalamClasses.put(1989, "Class VII");
        malayalamClasses.put(1990, "Class VI");
        malayalamClasses.put(1991, "Class V");
        malayalamClasses.put(1992, "Class IV");
        malayalamClasses.put(1993, "Class III");
        malayalamClasses.put(1994, "Class II");
        malayalamClasses.put(1995, "Class I");


        classLevelsByMedium.put(malayalamMediumId, malayalamClasses);

        //kannada
        LinkedHashMap<Integer, String> kannadaClasses = new LinkedHashMap<>();

        kannadaClasses.put(1998, "Class X");
        kannadaClasses.put(1999, "Class IX");
        kannadaClasses.put(2000, "Class VIII");
        kannadaClasses.put(2001, "Class VII");
        kannadaClasses.put(2002, "Class VI");
        kannadaClasses.put(2003, "Class V");
        kannadaClasses.put(2004, "Class IV");
        kannadaClasses.put(2005, "Class III");
        kannadaClasses.put(2006, "Class II");
        kannadaClasses.put(2007, "Class I");

        classLevelsByMedium.put(kannadaMediumId, kannadaClasses);

        // Holds only three levels, and unlike the other inner maps its keys are not consecutive.
        LinkedHashMap<Integer, String> extra = new LinkedHashMap<>();

        extra.put(16336, "Class X");
        extra.put(16367, "Class IX");
        extra.put(16378, "Class VIII");

        classLevelsByMedium.put(extraMediumId, extra);

        //ncert classes
        LinkedHashMap<Integer, String> ncertEnglishClasses = new LinkedHashMap<>();

        // Each of the three NCERT maps holds twelve levels, Class XII to Class I, under
        // consecutive keys; for example, the Hindi map runs from 8407 to 8418.
        ncertEnglishClasses.put(8394, "Class XII");
        ncertEnglishClasses.put(8395, "Class XI");
        ncertEnglishClasses.put(8396, "Class X");

        ncertEnglishClasses.put(8397, "Class IX");
        ncertEnglishClasses.put(8398, "Class VIII");
        ncertEnglishClasses.put(8399, "Class VII");
        ncertEnglishClasses.put(8400, "Class VI");
        ncertEnglishClasses.put(8401, "Class V");
        ncertEnglishClasses.put(8402, "Class IV");
        ncertEnglishClasses.put(8403, "Class III");
        ncertEnglishClasses.put(8404, "Class II");
        ncertEnglishClasses.put(8405, "Class I");


        classLevelsByMedium.put(ncertEnglishId, ncertEnglishClasses);

        LinkedHashMap<Integer, String> ncertHindiClasses = new LinkedHashMap<>();

        ncertHindiClasses.put(8407, "Class XII");
        ncertHindiClasses.put(8408, "Class XI");
        ncertHindiClasses.put(8409, "Class X");

        ncertHindiClasses.put(8410, "Class IX");
        ncertHindiClasses.put(8411, "Class VIII");
        ncertHindiClasses.put(8412, "Class VII");
        ncertHindiClasses.put(8413, "Class VI");
        ncertHindiClasses.put(8414, "Class V");
        ncertHindiClasses.put(8415, "Class IV");
        ncertHindiClasses.put(8416, "Class III");
        ncertHindiClasses.put(8417, "Class II");
        ncertHindiClasses.put(8418, "Class I");


        classLevelsByMedium.put(ncertHindiId, ncertHindiClasses);

        LinkedHashMap<Integer, String> ncertUrduClasses = new LinkedHashMap<>();


        ncertUrduClasses.put(8420, "Class XII");
        ncertUrduClasses.put(8421, "Class XI");
        ncertUrduClasses.put(8422, "Class X");

        ncertUrduClasses.put(8423, "Class IX");
        ncertUrduClasses.put(8424, "Class VIII");
        ncertUrduClasses.put(8425, "Class VII");
        ncertUrduClasses.put(8426, "Class VI");
        ncertUrduClasses.put(8427, "Class V");
        ncertUrduClasses.put(8428, "Class IV");
        ncertUrduClasses.put(8429, "Class III");
        ncertUrduClasses.put(8430, "Class II");
        ncertUrduClasses.put(8431, "Class I");


        classLevelsByMedium.put(ncertUrduId, ncertUrduClasses);
    }

    /**
     * Builds on first use, while the map is still empty, and later calls return that same map. If
     * a caller empties the map, the next call rebuilds it.
     */
    public static  HashMap<Integer, LinkedHashMap<Integer, String>> getClassLevels(){

        if(classLevelsByMedium.size() == 0 ) buildClassLevels();

        return classLevelsByMedium;
    }
}
