/*
 * Keeps a fixed, ordered table from country or territory display names to international dialing
 * prefixes, built once when the class loads, and answers lookups by name. getAll hands out the
 * whole table for iteration in insertion order, while getPhone resolves one name; both read the
 * same static map, which nothing in the class changes after the static block runs. Keys must match
 * exactly, including case, spacing and accented or typographic characters.
 */
package am.imwallet.android.data;

import java.util.LinkedHashMap;

/**
 * Has only static members; the implicit public constructor exists, but an instance holds nothing
 * of its own.
 */
public class Iso2Phone {


    /**
     * Iteration order is the order of the puts in the static block: Armenia first, then mostly
     * alphabetical names, then a trailing run of territories. Values are not unique, so the map
     * cannot be inverted into prefix-to-name without losing entries.
     */
    private static final LinkedHashMap<String, String> country2phone = new LinkedHashMap<>(); // initialized to LinkedHashMap
    static {


        // Put ahead of the alphabetical run, so it is the first key any iteration over getAll
        // yields; moving this line moves it in every list built from the map.
        country2phone.put("Armenia", "+374");
        country2phone.put("Afghanistan", "+93");
        country2phone.put("Albania", "+355");
        country2phone.put("Algeria", "+213");
        country2phone.put("Andorra", "+376");
        country2phone.put("Angola", "+244");
        // Some values carry more digits than the shared code, e.g. "+1268" here against "+1" for
        // Canada, so matching a phone number by prefix against these values can hit several
        // entries: "+12681234567" starts with both.
        country2phone.put("Antigua & Barbuda", "+1268");
        country2phone.put("Argentina", "+54");
        country2phone.put("Australia", "+61");
        country2phone.put("Austria", "+43");
        country2phone.put("Bahamas", "+1242");
        country2phone.put("Bahrain", "+973");
        country2phone.put("Bangladesh", "+880");
        country2phone.put("Barbados", "+1246");
        country2phone.put("Belarus", "+375");
        country2phone.put("Belgium", "+32");
        country2phone.put("Belize", "+501");
        country2phone.put("Benin", "+229");
        country2phone.put("Bhutan", "+975");
        country2phone.put("Bolivia", "+591");
        country2phone.put("Bosnia & Herzegovina", "+387");
        country2phone.put("Botswana", "+267");
        country2phone.put("Brazil", "+55");
        country2phone.put("Brunei", "+673");
        country2phone.put("Bulgaria", "+359");
        country2phone.put("Burkina Faso", "+226");
        country2phone.put("Burundi", "+257");
        country2phone.put("Cambodia", "+855");
        country2phone.put("Cameroon", "+237");
        // Canada and United States both map to "+1", so a reverse lookup from "+1" has two valid
        // answers, and which one a caller keeps depends on iteration order.
        country2phone.put("Canada", "+1");
        country2phone.put("Cape Verde", "+238");
        country2phone.put("Central African Republic", "+236");
        country2phone.put("Chad", "+235");
        country2phone.put("Chile", "+56");
        country2phone.put("China", "+86");
        country2phone.put("Colombia", "+57");
        country2phone.put("Comoros", "+269");
        country2phone.put("Congo (DRC)", "+243");
        country2phone.put("Congo (Republic)", "+242");
        country2phone.put("Costa Rica", "+506");
        // The key uses a typographic apostrophe, not an ASCII one, so a lookup for "Côte d'Ivoire"
        // typed with a straight quote returns null.
        country2phone.put("Côte d’Ivoire", "+225");
        country2phone.put("Croatia", "+385");
        country2phone.put("Cuba", "+53");
        country2phone.put("Cyprus", "+357");
        country2phone.put("Czech Republic", "+420");
        country2phone.put("Denmark", "+45");
        country2phone.put("Djibouti", "+253");
        country2phone.put("Dominica", "+1767");
        country2phone.put("Dominican Republic", "+1809");
        country2phone.put("Ecuador", "+593");
        country2phone.put("Egypt", "+20");
        country2phone.put("El Salvador", "+503");
        country2phone.put("Equatorial Guinea", "+240");
        country2phone.put("Eritrea", "+291");
        country2phone.put("Estonia", "+372");
        country2phone.put("Ethiopia", "+251");
        country2phone.put("Fiji", "+679");
        country2phone.put("Finland", "+358");
        country2phone.put("France", "+33");
        country2phone.put("Gabon", "+241");
        country2phone.put("Gambia", "+220");
        country2phone.put("Georgia", "+995");
        country2phone.put("Germany", "+49");
        country2phone.put("Ghana", "+233");
        country2phone.put("Greece", "+30");
        country2phone.put("Grenada", "+1473");
        country2phone.put("Guatemala", "+502");
        country2phone.put("Guinea", "+224");
        country2phone.put("Guinea-Bissau", "+245");
        country2phone.put("Guyana", "+592");
        country2phone.put("Haiti", "+509");
        country2phone.put("Honduras", "+504");
        country2phone.put("Hungary", "+36");
        country2phone.put("Iceland", "+354");
        country2phone.put("India", "+91");
        country2phone.put("Indonesia", "+62");
        country2phone.put("Iran", "+98");
        country2phone.put("Iraq", "+964");
        country2phone.put("Ireland", "+353");
        country2phone.put("Israel", "+972");
        country2phone.put("Italy", "+39");
        country2phone.put("Jamaica", "+1876");
        country2phone.put("Japan", "+81");
        country2phone.put("Jordan", "+962");
        // Kazakhstan and Russia share "+7"; the same sharing occurs for "+44", "+61", "+47",
        // "+212" and "+262" further down.
        country2phone.put("Kazakhstan", "+7");
        country2phone.put("Kenya", "+254");
        country2phone.put("Kiribati", "+686");
        country2phone.put("North Korea", "+850");
        country2phone.put("South Korea", "+82");
        country2phone.put("Kuwait", "+965");
        country2phone.put("Kyrgyzstan", "+996");
        country2phone.put("Laos", "+856");
        country2phone.put("Latvia", "+371");
        country2phone.put("Lebanon", "+961");
        country2phone.put("Lesotho", "+266");
        country2phone.put("Liberia", "+231");
        country2phone.put("Libya", "+218");
        country2phone.put("Liechtenstein", "+423");
        country2phone.put("Lithuania", "+370");
        country2phone.put("Luxembourg", "+352");
        country2phone.put("Macedonia", "+389");
        country2phone.put("Madagascar", "+261");
        country2phone.put("Malawi", "+265");
        country2phone.put("Malaysia", "+60");
        country2phone.put("Maldives", "+960");
        country2phone.put("Mali", "+223");
        country2phone.put("Malta", "+356");
        country2phone.put("Marshall Islands", "+692");
        country2phone.put("Mauritania", "+222");
        country2phone.put("Mauritius", "+230");
        country2phone.put("Mexico", "+52");
        country2phone.put("Micronesia", "+691");
        country2phone.put("Moldova", "+373");
        country2phone.put("Monaco", "+377");
        country2phone.put("Mongolia", "+976");
        country2phone.put("Montenegro", "+382");
        country2phone.put("Morocco", "+212");
        country2phone.put("Mozambique", "+258");
        country2phone.put("Myanmar (Burma)", "+95");
        country2phone.put("Namibia", "+264");
        country2phone.put("Nauru", "+674");
        country2phone.put("Nepal", "+977");
        country2phone.put("Netherlands", "+31");
        country2phone.put("New Zealand", "+64");
        country2phone.put("Nicaragua", "+505");
        country2phone.put("Niger", "+227");
        country2phone.put("Nigeria", "+234");
        country2phone.put("Norway", "+47");
        country2phone.put("Oman", "+968");
        country2phone.put("Pakistan", "+92");
        country2phone.put("Palau", "+680");
        country2phone.put("Panama", "+507");
        country2phone.put("Papua New Guinea", "+675");
        country2phone.put("Paraguay", "+595");
        country2phone.put("Peru", "+51");
        country2phone.put("Philippines", "+63");
        country2phone.put("Poland", "+48");
        country2phone.put("Portugal", "+351");
        country2phone.put("Qatar", "+974");
        country2phone.put("Romania", "+40");
        country2phone.put("Russia", "+7");
        country2phone.put("Rwanda", "+250");
        country2phone.put("St. Kitts & Nevis", "+1869");
        country2phone.put("St. Lucia", "+1758");
        country2phone.put("St. Vincent & Grenadines", "+1784");
        country2phone.put("Samoa", "+685");
        country2phone.put("San Marino", "+378");
        country2phone.put("São Tomé & Príncipe", "+239");
        country2phone.put("Saudi Arabia", "+966");
        country2phone.put("Senegal", "+221");
        country2phone.put("Serbia", "+381");
        country2phone.put("Seychelles", "+248");
        country2phone.put("Sierra Leone", "+232");
        country2phone.put("Singapore", "+65");
        country2phone.put("Slovakia", "+421");
        country2phone.put("Slovenia", "+386");
        country2phone.put("Solomon Islands", "+677");
        country2phone.put("Somalia", "+252");
        country2phone.put("South Africa", "+27");
        country2phone.put("Spain", "+34");
        country2phone.put("Sri Lanka", "+94");
        country2phone.put("Sudan", "+249");
        country2phone.put("Suriname", "+597");
        country2phone.put("Swaziland", "+268");
        country2phone.put("Sweden", "+46");
        country2phone.put("Switzerland", "+41");
        country2phone.put("Syria", "+963");
        country2phone.put("Tajikistan", "+992");
        country2phone.put("Tanzania", "+255");
        country2phone.put("Thailand", "+66");
        country2phone.put("Timor-Leste", "+670");
        country2phone.put("Togo", "+228");
        country2phone.put("Tonga", "+676");
        country2phone.put("Trinidad & Tobago", "+1868");
        country2phone.put("Tunisia", "+216");
        country2phone.put("Turkey", "+90");
        country2phone.put("Turkmenistan", "+993");
        country2phone.put("Tuvalu", "+688");
        country2phone.put("Uganda", "+256");
        country2phone.put("Ukraine", "+380");
        country2phone.put("United Arab Emirates", "+971");
        country2phone.put("United Kingdom", "+44");
        // Same value as Canada; put with a distinct key never replaces an earlier key, so both
        // rows stay in the map.
        country2phone.put("United States", "+1");
        country2phone.put("Uruguay", "+598");
        country2phone.put("Uzbekistan", "+998");
        country2phone.put("Vanuatu", "+678");
        country2phone.put("Vatican", "+379");
        country2phone.put("Venezuela", "+58");
        country2phone.put("Vietnam", "+84");
        country2phone.put("Yemen", "+967");
        country2phone.put("Zambia", "+260");
        country2phone.put("Zimbabwe", "+263");
        // From here on, entries are appended outside alphabetical order, so a sorted display needs
        // its own sort over the keys from getAll.
        country2phone.put("Taiwan", "+886");
        country2phone.put("Christmas Island", "+61");
        country2phone.put("Cocos (Keeling) Islands", "+61");
        country2phone.put("Norfolk Island", "+672");
        country2phone.put("New Caledonia", "+687");
        country2phone.put("French Polynesia", "+689");
        country2phone.put("Mayotte", "+262");
        country2phone.put("Guadeloupe (French)", "+590");
        country2phone.put("St. Pierre & Miquelon", "+508");
        country2phone.put("Wallis & Futuna", "+681");
        country2phone.put("Cook Islands", "+682");
        country2phone.put("Niue", "+683");
        country2phone.put("Tokelau", "+690");
        // Three more names that reuse "+44" from United Kingdom; each is a separate key, so each
        // appears as its own row when iterating.
        country2phone.put("Guernsey", "+44");
        country2phone.put("Isle of Man", "+44");
        country2phone.put("Jersey", "+44");
        country2phone.put("Anguilla", "+1264");
        country2phone.put("Bermuda", "+1441");
        country2phone.put("British Indian Ocean Territory", "+246");
        country2phone.put("British Virgin Islands", "+1284");
        country2phone.put("Cayman Islands", "+1345");
        country2phone.put("Falkland Islands (Islas Malvinas)", "+500");
        country2phone.put("Gibraltar", "+350");
        country2phone.put("Montserrat", "+1664");
        country2phone.put("St. Helena", "+290");
        country2phone.put("Turks & Caicos Islands", "+1649");
        country2phone.put("Northern Mariana Islands", "+1670");
        country2phone.put("Puerto Rico", "+1787");
        country2phone.put("American Samoa", "+1684");
        country2phone.put("Guam", "+1671");
        country2phone.put("U.S. Virgin Islands", "+1340");
        country2phone.put("Hong Kong SAR China", "+852");
        country2phone.put("Macau", "+853");
        country2phone.put("Faroe Islands", "+298");
        country2phone.put("Greenland", "+299");
        country2phone.put("French Guiana", "+594");
        country2phone.put("Martinique", "+596");
        // Shares "+262" with Mayotte; the accented é must be present in the lookup string for this
        // key to match.
        country2phone.put("Réunion", "+262");
        // Five digits after the plus, the longest value in the table, so code that assumes a fixed
        // prefix length will cut it short.
        country2phone.put("Åland Islands", "+35818");
        country2phone.put("Aruba", "+297");
        country2phone.put("Netherlands Antilles", "+599");
        country2phone.put("Svalbard & Jan Mayen", "+47");
        country2phone.put("Palestine", "+970");
        country2phone.put("Western Sahara", "+212");



    }

    /**
     * Returns the live static map, not a copy, so any put or remove by a caller changes what every
     * later getAll and getPhone call sees for the life of the process.
     */
    public static LinkedHashMap<String, String> getAll(){
        return country2phone;
    }

    /**
     * The argument is matched against the display-name keys: getPhone("Armenia") gives "+374",
     * while getPhone("armenia") or any unknown name gives null, because the map lookup is exact
     * and case-sensitive.
     */
    public static String getPhone(String iso_name){

        // A null name yields an empty string, yet an unknown name yields null from the map, so
        // callers must check for both results.
        if(iso_name == null){
            return "";
        }

        // Every put in the static block stores a non-null string, so a null result here can only
        // mean the name is not a key.
        return country2phone.get(iso_name);
    }

}
