// Part of the stand-in for the wallet's server (see WalletServer): loans' and credit lines' calls.
// The bank's online consumer loan (Banking/*Loan*, Payment/SendSMS, Payment/UpdateClientInfo) runs as a process with
// states: the SMS code confirms the application and creates the process, the bank makes its offer, the client sets
// the terms and signs with the PIN, the offer is invoked and the process finalized: the loan's amount is credited to
// the wallet and the loan appears among the client's bank products (BankingRoutes). The partner lenders' top-up loans
// (Loan/*) are requests that the lender's page approves, crediting the wallet.
// The older screens' application (Conveyor/*) runs the same process; a credit line granted so opens its limit on the card.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class LoanRoutes {

    /** The process's states, in order. */
    public static final String CREATED = "created";
    public static final String OFFERED = "offered";
    public static final String TERMS_SET = "terms set";
    public static final String SIGNED = "signed";
    public static final String FINALIZED = "finalized";

    /** The bank's online loan products by key (the app's ApplyLoanType values). */
    private static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();
    /**
     * The products a client may close to online borrowing (the accessibility screen), each with the product keys it
     * covers; a key once disabled stays disabled until the client asks the bank in person.
     */
    private static final Object[][] ACCESS_GROUPS = {
            {1, "Online consumer loans", new String[]{"ROCKET_LOAN"}},
            {2, "Rocket Line", new String[]{"ROCKET_LINE", "ROCKET_LINE_LIMIT_REVIEW"}},
    };
    /** The product keys each client has closed to online borrowing, with the date it was done (dd/MM/yyyy). */
    private static final Map<WalletUser, Map<String, String>> RESTRICTED = new HashMap<>();
    /** The partner lenders of the wallet's top-up loan. */
    private static final Map<String, Partner> PARTNERS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("ROCKET_LOAN", new Product("ROCKET_LOAN", "Online consumer loan", 50_000, 1_000_000, 50_000, 6, 36, "18"));
        PRODUCTS.put("ROCKET_LINE", new Product("ROCKET_LINE", "Rocket Line credit line", 100_000, 2_000_000, 100_000, 12, 60, "21"));
        PRODUCTS.put("CREDIT_LINE", new Product("CREDIT_LINE", "Card credit line", 50_000, 1_500_000, 50_000, 12, 36, "19"));
        PARTNERS.put("11", new Partner("11", "Quick Credit", new long[]{20_000, 50_000, 100_000}));
        PARTNERS.put("12", new Partner("12", "Easy Finance", new long[]{10_000, 30_000}));
    }

    private static final class Product {
        final String key;
        final String name;
        final long min;
        final long max;
        final long step;
        final int minMonths;
        final int maxMonths;
        /** The yearly nominal rate, percent. */
        final String rate;

        Product(String key, String name, long min, long max, long step, int minMonths, int maxMonths, String rate) {
            this.key = key;
            this.name = name;
            this.min = min;
            this.max = max;
            this.step = step;
            this.minMonths = minMonths;
            this.maxMonths = maxMonths;
            this.rate = rate;
        }
    }

    private static final class Partner {
        final String id;
        final String name;
        final long[] scale;

        Partner(String id, String name, long[] scale) {
            this.id = id;
            this.name = name;
            this.scale = scale;
        }
    }

    /** One loan application of a client. */
    private static final class Process {
        final String id;
        final WalletUser user;
        final Product product;
        String state = CREATED;
        long amount;
        int months;

        Process(String id, WalletUser user, Product product) {
            this.id = id;
            this.user = user;
            this.product = product;
        }
    }

    /** A top-up loan asked of a partner lender, credited once the lender approves it. */
    private static final class PartnerRequest {
        final String id;
        final WalletUser user;
        final Partner partner;
        final long amount;
        boolean approved;

        PartnerRequest(String id, WalletUser user, Partner partner, long amount) {
            this.id = id;
            this.user = user;
            this.partner = partner;
            this.amount = amount;
        }
    }

    /** A loan drawn on the client's Rocket Line (credit line), which can be combined with others into one. */
    private static final class LineLoan {
        final String agreementId;
        final long amount;
        long owed;
        final String rate;
        final String termEnd;

        LineLoan(String agreementId, long amount, long owed, String rate, String termEnd) {
            this.agreementId = agreementId;
            this.amount = amount;
            this.owed = owed;
            this.rate = rate;
            this.termEnd = termEnd;
        }
    }

    /**
     * Loans chosen to be combined (or one loan whose term is to be extended), waiting for the client to pick the term and
     * sign. A combined loan runs at the group's rate, an extended one keeps its own.
     */
    private static final class Grouping {
        final String refNumber;
        final WalletUser user;
        final java.util.List<LineLoan> loans;
        final long amount;
        final boolean extension;
        final String rate;
        boolean signed;

        Grouping(String refNumber, WalletUser user, java.util.List<LineLoan> loans, long amount, boolean extension) {
            this.refNumber = refNumber;
            this.user = user;
            this.loans = loans;
            this.amount = amount;
            this.extension = extension;
            this.rate = extension ? loans.get(0).rate : GROUP_RATE;
        }
    }

    /** How many loans, and how much in all, may be combined; the combined loan's rate and terms (months). */
    private static final int GROUP_MIN_LOANS = 2;
    private static final int GROUP_MAX_LOANS = 5;
    private static final long GROUP_MIN_SUM = 100_000;
    private static final long GROUP_MAX_SUM = 3_000_000;
    private static final String GROUP_RATE = "14";
    private static final int[] GROUP_TERMS = {6, 12, 24, 36};

    private static final Map<WalletUser, java.util.List<LineLoan>> LINE_LOANS = new HashMap<>();
    private static final Map<String, Grouping> GROUPINGS = new HashMap<>();
    private static final Map<String, Process> PROCESSES = new HashMap<>();
    private static final Map<String, PartnerRequest> PARTNER_REQUESTS = new HashMap<>();
    /** The code last sent by SMS to each user to confirm a loan application, by product key. */
    private static final Map<WalletUser, String[]> SMS_CODES = new HashMap<>();
    /** The applicant's personal data last confirmed for a loan application. */
    private static final Map<WalletUser, JsonObject> CLIENT_INFO = new HashMap<>();
    /** The bank's dictionaries the applicant chooses from (MyInfo/getDictions by Ctable and Ccolumn): code, English, Russian, Armenian. */
    private static final String[][] MARITAL = {
            {"1", "Single", "Холост (не замужем)", "Ամուրի"},
            {"2", "Married", "Женат (замужем)", "Ամուսնացած"},
            {"3", "Divorced", "Разведён (разведена)", "Ամուսնալուծված"},
            {"4", "Widowed", "Вдовец (вдова)", "Այրի"},
    };
    private static final String[][] EDUCATION = {
            {"1", "Secondary", "Среднее", "Միջնակարգ"},
            {"2", "Vocational", "Среднее специальное", "Միջին մասնագիտական"},
            {"3", "Higher", "Высшее", "Բարձրագույն"},
            {"4", "Postgraduate", "Послевузовское", "Հետբուհական"},
    };
    private static final Random RANDOM = new Random();
    private static long nextId = 880001;

    private LoanRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Banking/GetLoanProductsInfo", server.signedIn(LoanRoutes::productsInfo));
        server.route("Conveyor/GetLoanProductsInfo", server.signedIn(LoanRoutes::productsInfo));
        server.route("Banking/GetLoanProductsAccessibility", server.signedIn(LoanRoutes::accessibility));
        server.route("Banking/DisableLoanProduct", server.signedIn(LoanRoutes::disableProduct));
        server.route("Payment/UpdateClientInfo", server.signedIn(LoanRoutes::updateClientInfo));
        server.route("Payment/SendSMS", server.signedIn(LoanRoutes::sendSms));
        server.route("Banking/CreateLoanProcess", server.signedIn(LoanRoutes::createProcess));
        server.route("Banking/GetLoanProcess", server.signedIn(call -> offers(call, true, false)));
        server.route("Banking/GetLoanOptionData", server.signedIn(call -> offers(call, false, false)));
        server.route("Banking/CalculateLoan", server.signedIn(LoanRoutes::calculate));
        server.route("Banking/SetLoanTermData", server.signedIn(LoanRoutes::setTerms));
        server.route("Banking/InvokeLoanProcess", server.signedIn(LoanRoutes::invoke));
        server.route("Banking/FinalizeLoanProcess", server.signedIn(LoanRoutes::finalizeProcess));
        server.route("Banking/DeleteLoanProcess", server.signedIn(LoanRoutes::deleteProcess));
        // the older screens' application (ApplyLoanPersonalInfoActivity, VerifySmsCodeActivity, ApplyLoanActivity)
        server.route("Conveyor/GetClientInfo", server.signedIn(LoanRoutes::clientInfo));
        server.route("MyInfo/getDictions", server.signedIn(LoanRoutes::dictionary));
        server.route("Conveyor/UpdateClientInfo", server.signedIn(LoanRoutes::updateClientInfo));
        server.route("Conveyor/SendSMS", server.signedIn(LoanRoutes::sendSms));
        server.route("Conveyor/CreateLoanProcess", server.signedIn(LoanRoutes::createProcess));
        server.route("Conveyor/GetLoanProcess", server.signedIn(call -> offers(call, true, true)));
        server.route("Conveyor/CalculateLoanPaymentParameter", server.signedIn(LoanRoutes::calculate));
        server.route("Conveyor/SetLoanDataTerm", server.signedIn(LoanRoutes::setTerms));
        server.route("Conveyor/InvokeFlowShortcut", server.signedIn(LoanRoutes::invoke));
        server.route("Conveyor/LoanFinalization", server.signedIn(LoanRoutes::finalizeProcess));
        server.route("Conveyor/DeleteProcess", server.signedIn(LoanRoutes::deleteProcess));
        server.route("Banking/GetRocketLineGroupingInfo", server.signedIn(call -> result(groupingInfo())));
        server.route("Banking/GetCombineRocketLoans", server.signedIn(LoanRoutes::combinableLoans));
        server.route("Banking/InitRocketLineGrouping", server.signedIn(LoanRoutes::initGrouping));
        server.route("Banking/GetGroupingTerms", server.signedIn(LoanRoutes::groupingTerms));
        server.route("Banking/GetGroupingTermDetails", server.signedIn(LoanRoutes::groupingTermDetails));
        server.route("Banking/CreateRocketLineGrouping", server.signedIn(LoanRoutes::createGrouping));
        server.route("Banking/GetRocketLineExtensionInfo", server.signedIn(call -> result(groupingInfo())));
        server.route("Banking/InitRocketLineExtension", server.signedIn(LoanRoutes::initExtension));
        server.route("Banking/GetExtensionTerms", server.signedIn(LoanRoutes::groupingTerms));
        server.route("Banking/GetExtensionTermDetails", server.signedIn(LoanRoutes::groupingTermDetails));
        server.route("Banking/CreateRocketLineExtension", server.signedIn(LoanRoutes::createGrouping));
        server.route("Loan/GetLoanPartners", server.signedIn(LoanRoutes::partners));
        server.route("Loan/GetPartners", server.signedIn(LoanRoutes::partners));
        server.route("Loan/CreateLoanRequest", server.signedIn(call -> createPartnerRequest(call, server.getUrl())));
        server.route("Loan/CreateRequest", server.signedIn(call -> createPartnerRequest(call, server.getUrl())));
        server.route("Loan/Approve", server.signedIn(LoanRoutes::approvePartnerRequest));
        server.route("Payment/CreditLineRepayment", server.signedIn(LoanRoutes::creditLineRepayment));
    }

    // ---- seeding and inspection (tests) ----

    /** The code last sent by SMS to the user to confirm a loan application (null if none is pending). */
    public static synchronized String getSmsCode(WalletUser user) {
        String[] sent = SMS_CODES.get(user);
        return sent == null ? null : sent[1];
    }

    /** Draws a loan on the client's Rocket Line: the amount lent, what is still owed, the yearly rate, the last payment's date. */
    public static synchronized void addLineLoan(WalletUser user, String agreementId, long amount, long owed, String rate, String termEnd) {
        LINE_LOANS.computeIfAbsent(Objects.requireNonNull(user, "no such user"), key -> new java.util.ArrayList<>())
                .add(new LineLoan(agreementId, amount, owed, rate, termEnd));
    }

    /** The agreement ids of the client's Rocket Line loans with what each still owes ("id=owed"), in order. */
    public static synchronized java.util.List<String> lineLoans(WalletUser user) {
        java.util.List<String> list = new java.util.ArrayList<>();
        LINE_LOANS.getOrDefault(user, java.util.Collections.emptyList()).forEach(loan -> list.add(loan.agreementId + "=" + loan.owed));
        return list;
    }

    /** When the client's Rocket Line loan is to be repaid in full (dd/MM/yyyy; null if there is no such loan). */
    public static synchronized String lineLoanEnd(WalletUser user, String agreementId) {
        LineLoan loan = lineLoan(user, agreementId);
        return loan == null ? null : loan.termEnd;
    }

    /** The state of the process (null once deleted or if there is none). */
    public static synchronized String getProcessState(String processId) {
        Process process = PROCESSES.get(processId);
        return process == null ? null : process.state;
    }

    /** Whether the partner lender has approved (and paid out) the request. */
    public static synchronized boolean isPartnerRequestApproved(String requestId) {
        PartnerRequest request = PARTNER_REQUESTS.get(requestId);
        return request != null && request.approved;
    }

    /**
     * The monthly payment of an annuity loan: amount * r / (1 - (1 + r)^-months), r being the yearly rate (percent)
     * over twelve; without interest the amount over the months. Rounded to the dram's hundredths.
     */
    public static BigDecimal monthlyPayment(long amount, String yearlyRate, int months) {
        BigDecimal principal = BigDecimal.valueOf(amount);
        BigDecimal r = new BigDecimal(yearlyRate).divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        if (r.signum() == 0) {
            return principal.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
        }
        BigDecimal growth = BigDecimal.ONE.add(r).pow(months, MathContext.DECIMAL64);
        return principal.multiply(r).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
    }

    // ---- the bank's online loan ----

    /** productKey: the product's terms (amounts, durations, rates) as the banking tab shows them. */
    private static JsonObject productsInfo(WalletServer.Call call) {
        Product product = PRODUCTS.get(call.string("productKey"));
        if (product == null) {
            return WalletServer.reply(WalletServer.ERROR, "The loan product is not known");
        }
        JsonObject params = new JsonObject();
        params.addProperty("PROD_CASH_COMMISSION", "0");
        params.addProperty("PROD_LOAN_NAME_AM", product.name);
        params.addProperty("PROD_LOAN_NAME_EN", product.name);
        params.addProperty("PROD_LOAN_NAME_RU", product.name);
        params.addProperty("PROD_MIN_AMOUNT", String.valueOf(product.min));
        params.addProperty("PROD_MAX_AMOUNT", String.valueOf(product.max));
        params.addProperty("PROD_MIN_ANNUAL_INTEREST_RATE", product.rate);
        params.addProperty("PROD_MAX_ANNUAL_INTEREST_RATE", product.rate);
        params.addProperty("PROD_MIN_INTEREST_RATE", product.rate);
        params.addProperty("PROD_MAX_INTEREST_RATE", product.rate);
        params.addProperty("PROD_MIN_LOAN_DURATION", String.valueOf(product.minMonths));
        params.addProperty("PROD_MAX_LOAN_DURATION", String.valueOf(product.maxMonths));
        params.addProperty("PROD_MIN_OTHER_PAYMENTS", "0");
        params.addProperty("PROD_MAX_OTHER_PAYMENTS", "0");
        if ("CREDIT_LINE".equals(product.key)) {
            // the card's credit line: interest-free days of a month's spending, and the day of the month it is repaid by
            params.addProperty("PROD_GRACE_PERIOD", "50");
            params.addProperty("PROD_REPAYMENT_DATE", "25");
        }
        JsonObject item = new JsonObject();
        item.addProperty("Currency", "AMD");
        item.add("ProductParams", params);
        JsonArray products = new JsonArray();
        products.add(item);
        JsonObject info = new JsonObject();
        info.addProperty("CompanyName", "The partner bank");
        info.addProperty("Key", product.key);
        info.add("Products", products);
        synchronized (LoanRoutes.class) {
            info.add("Accesses", accesses(call.session.user, "ROCKET_LOAN", "ROCKET_LINE", "ROCKET_LINE_LIMIT_REVIEW"));
        }
        JsonArray result = new JsonArray();
        result.add(info);
        return result(result);
    }

    /** Each product group with its keys and whether the client has closed them (State 0: all open, 1: all closed, 2: some). */
    private static JsonObject accessibility(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        synchronized (LoanRoutes.class) {
            for (Object[] group : ACCESS_GROUPS) {
                JsonArray accesses = accesses(call.session.user, (String[]) group[2]);
                int closed = 0;
                for (com.google.gson.JsonElement access : accesses) {
                    closed += access.getAsJsonObject().get("Restricted").getAsBoolean() ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.addProperty("ProductId", (Integer) group[0]);
                item.add("ProductTitle", translations((String) group[1]));
                item.addProperty("State", closed == 0 ? 0 : closed == accesses.size() ? 1 : 2);
                item.add("Accesses", accesses);
                result.add(item);
            }
        }
        return result(result);
    }

    /** productKey, pin: the client closes the product to online borrowing; only the bank can open it again. */
    private static JsonObject disableProduct(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String key = call.string("productKey");
        boolean known = false;
        for (Object[] group : ACCESS_GROUPS) {
            known |= java.util.Arrays.asList((String[]) group[2]).contains(key);
        }
        if (!known) {
            return WalletServer.reply(WalletServer.ERROR, "The loan product is not known");
        }
        synchronized (LoanRoutes.class) {
            Map<String, String> closed = RESTRICTED.computeIfAbsent(user, k -> new HashMap<>());
            if (closed.containsKey(key)) {
                return WalletServer.reply(WalletServer.ERROR, "Online borrowing is already disabled for this product");
            }
            closed.put(key, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        }
        JsonObject result = new JsonObject();
        result.addProperty("Message", "Online borrowing is disabled; the bank's branches can enable it again");
        return result(result);
    }

    /** The refusal of an application for a product the client has closed to online borrowing, or null. */
    private static JsonObject restriction(WalletUser user, String key) {
        synchronized (LoanRoutes.class) {
            return RESTRICTED.getOrDefault(user, java.util.Collections.emptyMap()).containsKey(key)
                    ? WalletServer.reply(WalletServer.ERROR, "You have disabled online borrowing for this product; a branch of the bank can enable it")
                    : null;
        }
    }

    private static JsonArray accesses(WalletUser user, String... keys) {
        JsonArray accesses = new JsonArray();
        Map<String, String> closed = RESTRICTED.getOrDefault(user, java.util.Collections.emptyMap());
        for (String key : keys) {
            JsonObject access = new JsonObject();
            access.addProperty("ProductKey", key);
            access.add("Title", translations(PRODUCTS.containsKey(key) ? PRODUCTS.get(key).name : "Rocket Line limit review"));
            access.add("Description", translations("Applying online"));
            access.addProperty("Restricted", closed.containsKey(key));
            access.addProperty("DateFrom", closed.getOrDefault(key, ""));
            accesses.add(access);
        }
        return accesses;
    }

    /** The applicant's phone and e-mail, and the personal data last confirmed (empty until then: the screen asks for it). */
    private static JsonObject clientInfo(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonObject info = new JsonObject();
        info.addProperty("MobileNumber", user.phone);
        info.addProperty("Email", user.email == null ? "" : user.email);
        synchronized (LoanRoutes.class) {
            JsonObject known = CLIENT_INFO.getOrDefault(user, new JsonObject());
            for (String key : new String[]{"MaritalStatusCode", "EducationCode", "FamilyMembers"}) {
                info.addProperty(key, known.has(key) ? known.get(key).getAsString() : "");
            }
        }
        return result(info);
    }

    /** ctable, ccolumn: CUSTOMER/MARITAL (marital statuses) or COMMON/EDUCATION (education levels). */
    private static JsonObject dictionary(WalletServer.Call call) {
        String table = call.string("ctable");
        String column = call.string("ccolumn");
        String[][] items = "CUSTOMER".equals(table) && "MARITAL".equals(column) ? MARITAL
                : "COMMON".equals(table) && "EDUCATION".equals(column) ? EDUCATION : null;
        if (items == null) {
            return WalletServer.reply(WalletServer.ERROR, "The dictionary is not known");
        }
        JsonArray result = new JsonArray();
        for (String[] item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("Ctable", table);
            entry.addProperty("Ccolumn", column);
            entry.addProperty("Charid", item[0]);
            entry.addProperty("Numid", item[0]);
            entry.addProperty("Name_e", item[1]);
            entry.addProperty("Name_r", item[2]);
            entry.addProperty("Name_a", item[3]);
            result.add(entry);
        }
        return result(result);
    }

    private static boolean listed(String[][] dictionary, String code) {
        for (String[] item : dictionary) {
            if (item[0].equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pin and the applicant's data the payer-info screen confirms (MaritalStatusCode, EducationCode, FamilyMembers,
     * University), which the bank keeps for its decision; marital status and education are required.
     */
    private static JsonObject updateClientInfo(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("Pin", "pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        if (!listed(MARITAL, call.string("MaritalStatusCode")) || !listed(EDUCATION, call.string("EducationCode"))) {
            return WalletServer.reply(WalletServer.ERROR, "Choose your marital status and education");
        }
        JsonObject info = call.body.deepCopy();
        info.remove("Pin");
        synchronized (LoanRoutes.class) {
            CLIENT_INFO.put(user, info);
        }
        return WalletServer.reply(WalletServer.OK, "");
    }

    /** productKey, pin: sends the code that confirms the application to the user's phone ("Phone" names it). */
    private static JsonObject sendSms(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("pin", "Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String key = call.string("productKey");
        if (!PRODUCTS.containsKey(key)) {
            return WalletServer.reply(WalletServer.ERROR, "The loan product is not known");
        }
        JsonObject refusal = restriction(user, key);
        if (refusal != null) {
            return refusal;
        }
        synchronized (LoanRoutes.class) {
            SMS_CODES.put(user, new String[]{key, String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000))});
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("Phone", user.phone);
        return reply;
    }

    /** productKey, pin, smsCode: opens the application; one open application per client. */
    private static JsonObject createProcess(WalletServer.Call call) {
        WalletUser user = call.session.user;
        synchronized (LoanRoutes.class) {
            String[] sent = SMS_CODES.get(user);
            String key = call.string("productKey");
            if (sent == null || !sent[0].equals(key) || !sent[1].equals(call.string("smsCode"))) {
                return WalletServer.reply(BankClientRoutes.WRONG_SMS_CODE, "Wrong verification code");
            }
            if (restriction(user, key) != null) {
                return restriction(user, key);
            }
            if (openProcess(user) != null) {
                return WalletServer.reply(WalletServer.ERROR, "You already have a loan application in progress");
            }
            SMS_CODES.remove(user);
            Process process = new Process(String.valueOf(nextId++), user, PRODUCTS.get(key));
            PROCESSES.put(process.id, process);
            JsonObject result = new JsonObject();
            result.addProperty("ProcessId", process.id);
            return result(result);
        }
    }

    /**
     * ProcessId: the bank's offer (GetLoanProcess makes it, GetLoanOptionData reads it again): the amounts and
     * durations allowed, the rate, the step, and the payment for the largest amount and term.
     */
    private static JsonObject offers(WalletServer.Call call, boolean makeOffer, boolean withAgreement) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null) {
                return WalletServer.reply(WalletServer.ERROR, "The loan application was not found");
            }
            if (makeOffer && CREATED.equals(process.state)) {
                process.state = OFFERED;
                process.amount = process.product.max;
                process.months = process.product.maxMonths;
            } else if (CREATED.equals(process.state) || FINALIZED.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan application has no offer open");
            }
            Product product = process.product;
            JsonObject offer = new JsonObject();
            offer.addProperty("ProcessId", process.id);
            offer.addProperty("State", process.state);
            offer.addProperty("OptionId", process.id + "-1");
            offer.addProperty("CurrencyCode", "AMD");
            offer.addProperty("MinAmount", String.valueOf(product.min));
            offer.addProperty("MaxAmount", String.valueOf(product.max));
            offer.addProperty("MinDuration", String.valueOf(product.minMonths));
            offer.addProperty("MaxDuration", String.valueOf(product.maxMonths));
            offer.addProperty("InterestRate", product.rate);
            offer.addProperty("Step", String.valueOf(product.step));
            offer.add("responseLoanPayment", payment(product, product.max, product.maxMonths));
            offer.addProperty("EffRate", effectiveRate(product.rate));
            offer.addProperty("ProductKey", product.key);
            offer.addProperty("NeedOpenAccount", false);
            offer.addProperty("NeedSendPersonalData", false);
            offer.add("Title", translations(product.name));
            offer.add("Description", translations("Up to " + product.max + " AMD for up to " + product.maxMonths + " months"));
            if (withAgreement) {
                // the older screen has the client type this sentence followed by the effective rate before signing
                offer.addProperty("Message", agreement(product));
            }
            JsonArray result = new JsonArray();
            result.add(offer);
            return result(result);
        }
    }

    /** ProcessId, ProductKey, Amount, Duration: the monthly payment of those terms, within the product's limits. */
    private static JsonObject calculate(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null || CREATED.equals(process.state) || FINALIZED.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan application has no offer open");
            }
            long[] terms = new long[2];
            JsonObject refusal = terms(process.product, call, terms);
            return refusal != null ? refusal : result(payment(process.product, terms[0], (int) terms[1]));
        }
    }

    /** The sentence the client types to sign (Message), the effective rate ending it. */
    private static String agreement(Product product) {
        return "I agree to the " + product.name + " at the effective annual rate of ";
    }

    /** ProcessId, Amount, Duration, Pin (and the typed agreement, Message, on the older screen): the client chooses the terms and signs the application. */
    private static JsonObject setTerms(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null || !OFFERED.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan application has no offer open");
            }
            if (!Objects.equals(call.session.user.pin, call.string("Pin"))) {
                return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
            }
            String typed = call.string("Message");
            if (typed != null && !typed.equals(agreement(process.product) + effectiveRate(process.product.rate))) {
                return WalletServer.reply(WalletServer.ERROR, "Type the sentence as it is shown");
            }
            long[] terms = new long[2];
            JsonObject refusal = terms(process.product, call, terms);
            if (refusal != null) {
                return refusal;
            }
            process.amount = terms[0];
            process.months = (int) terms[1];
            process.state = TERMS_SET;
            JsonObject result = new JsonObject();
            result.addProperty("RefNumber", process.id);
            return result(result);
        }
    }

    /** ProcessId: the bank signs the offer on the terms set. */
    private static JsonObject invoke(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null || !TERMS_SET.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan's terms are not set");
            }
            process.state = SIGNED;
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** ProcessId: grants the signed loan: the wallet gets the amount, the bank's products the loan (a credit line: its limit). */
    private static JsonObject finalizeProcess(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null || !SIGNED.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan is not signed");
            }
            WalletUser user = process.user;
            process.state = FINALIZED;
            String contract = "CL-" + process.id;
            if ("CREDIT_LINE".equals(process.product.key)) {
                // the line's limit opens on the client's card: nothing is paid out
                BankingRoutes.addLoan(user, BankingRoutes.CREDIT_LINE, contract, "AMD", process.amount, 0);
                return WalletServer.reply(WalletServer.OK, "");
            }
            user.balance = user.balance.add(BigDecimal.valueOf(process.amount));
            BankingRoutes.addLoan(user, BankingRoutes.LOAN, contract, "AMD", process.amount, process.amount);
            record(user, process.id, process.product.name, contract, process.amount);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    /** ProcessId, productKey, pin: withdraws an application; a granted loan can no longer be withdrawn. */
    private static JsonObject deleteProcess(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Process process = process(call);
            if (process == null) {
                return WalletServer.reply(WalletServer.ERROR, "The loan application was not found");
            }
            if (!Objects.equals(call.session.user.pin, call.string("pin", "Pin"))) {
                return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
            }
            if (FINALIZED.equals(process.state)) {
                return WalletServer.reply(WalletServer.ERROR, "The loan is granted: the application can't be withdrawn");
            }
            PROCESSES.remove(process.id);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    // ---- combining the Rocket Line's loans ----

    private static JsonObject groupingInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("GroupMinRocketLines", GROUP_MIN_LOANS);
        info.addProperty("GroupMaxRocketLines", GROUP_MAX_LOANS);
        info.addProperty("GroupMinSumAmount", GROUP_MIN_SUM);
        info.add("Commission", new JsonArray());
        info.addProperty("GroupMaxFeeAmd", 0);
        info.addProperty("GroupHasCommission", false);
        info.add("TermsTitle", translations("Combine your loans"));
        info.add("TermsText", translations("Two to five loans become one at " + GROUP_RATE + " % a year"));
        return info;
    }

    /** The client's Rocket Line loans that can be combined; with a single loan, 311: it can only be extended. */
    private static JsonObject combinableLoans(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            java.util.List<LineLoan> loans = LINE_LOANS.getOrDefault(call.session.user, java.util.Collections.emptyList());
            JsonArray list = new JsonArray();
            for (LineLoan loan : loans) {
                JsonObject item = new JsonObject();
                item.addProperty("AccNum", "2470" + loan.agreementId);
                item.addProperty("AgreementId", loan.agreementId);
                item.addProperty("Description", "Rocket Line loan");
                item.addProperty("Rate", loan.rate);
                item.addProperty("Currency", "AMD");
                item.addProperty("PayDeptAmd", String.valueOf(loan.owed));
                item.addProperty("NextPaymentDate", LocalDate.now().plusMonths(1).withDayOfMonth(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                item.addProperty("TermEnd", loan.termEnd);
                item.addProperty("LoanAmount", String.valueOf(loan.amount));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("Loans", list);
            result.addProperty("GroupMaxRocketLines", GROUP_MAX_LOANS);
            result.addProperty("GroupMaxSumAmount", GROUP_MAX_SUM);
            JsonObject reply = WalletServer.reply(loans.size() < GROUP_MIN_LOANS ? 311 : WalletServer.OK,
                    loans.size() < GROUP_MIN_LOANS ? "You have no loans to combine; a single loan can be extended" : "");
            reply.add("Result", result);
            return reply;
        }
    }

    /**
     * LoanAgreementIds: the loans to combine, 2 to 5 of the client's, owing 100,000 to 3,000,000 AMD in all (314 when
     * not). The bank prepares the terms and tells the app over its socket (272: RefNumber, Context).
     */
    private static JsonObject initGrouping(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            WalletUser user = call.session.user;
            java.util.List<LineLoan> chosen = new java.util.ArrayList<>();
            com.google.gson.JsonElement ids = call.body.get("LoanAgreementIds");
            if (ids != null && ids.isJsonArray()) {
                for (com.google.gson.JsonElement id : ids.getAsJsonArray()) {
                    LineLoan loan = lineLoan(user, id.getAsString());
                    if (loan == null || chosen.contains(loan)) {
                        return WalletServer.reply(314, "The loan " + id.getAsString() + " can't be combined");
                    }
                    chosen.add(loan);
                }
            }
            if (chosen.size() < GROUP_MIN_LOANS || chosen.size() > GROUP_MAX_LOANS) {
                return WalletServer.reply(314, "Choose " + GROUP_MIN_LOANS + " to " + GROUP_MAX_LOANS + " loans to combine");
            }
            long sum = 0;
            for (LineLoan loan : chosen) {
                sum += loan.owed;
            }
            if (sum < GROUP_MIN_SUM || sum > GROUP_MAX_SUM) {
                return WalletServer.reply(314, "The loans combined must owe between " + GROUP_MIN_SUM + " and " + GROUP_MAX_SUM + " AMD");
            }
            Grouping grouping = new Grouping("G" + nextId++, user, chosen, sum, false);
            GROUPINGS.put(grouping.refNumber, grouping);
            JsonObject result = new JsonObject();
            result.addProperty("RefNumber", grouping.refNumber);
            result.addProperty("Context", "Conveyor");
            JsonObject reply = WalletServer.reply(BankingRoutes.SOCKET_RESULT, "");
            reply.add("Result", result);
            return reply;
        }
    }

    /** LoanAgreementId: one of the client's Rocket Line loans, to be repaid over a longer term (318 when it can't). */
    private static JsonObject initExtension(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            LineLoan loan = lineLoan(call.session.user, String.valueOf(call.string("LoanAgreementId")));
            if (loan == null) {
                return WalletServer.reply(318, "The loan can't be extended");
            }
            Grouping extension = new Grouping("E" + nextId++, call.session.user, java.util.Collections.singletonList(loan), loan.owed, true);
            GROUPINGS.put(extension.refNumber, extension);
            JsonObject result = new JsonObject();
            result.addProperty("RefNumber", extension.refNumber);
            result.addProperty("Context", "Conveyor");
            JsonObject reply = WalletServer.reply(BankingRoutes.SOCKET_RESULT, "");
            reply.add("Result", result);
            return reply;
        }
    }

    /** RefNumber: the combined (or extended) amount and the terms (months) it can be repaid over. */
    private static JsonObject groupingTerms(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Grouping grouping = grouping(call);
            if (grouping == null) {
                return WalletServer.reply(WalletServer.ERROR, "The combination was not found");
            }
            JsonArray months = new JsonArray();
            for (int term : GROUP_TERMS) {
                JsonObject date = new JsonObject();
                date.addProperty("Month", String.valueOf(term));
                date.addProperty("InterestRate", grouping.rate);
                date.addProperty("MaturityDate", LocalDate.now().plusMonths(term).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                date.addProperty("PaymetnType", 2);
                months.add(date);
            }
            JsonObject terms = new JsonObject();
            terms.addProperty("PatternID", 1);
            terms.addProperty("PaymentType", 2);
            terms.addProperty("MinAmount", String.valueOf(GROUP_MIN_SUM));
            terms.addProperty("MaxAmount", String.valueOf(GROUP_MAX_SUM));
            terms.add("Item", months);
            JsonArray list = new JsonArray();
            list.add(terms);
            JsonObject result = new JsonObject();
            result.addProperty("Amount", String.valueOf(grouping.amount));
            result.addProperty("HasCommission", false);
            result.addProperty("CommissionAmount", "0");
            result.addProperty("HasLoanTargetAccount", false);
            result.add("Terms", list);
            return result(result);
        }
    }

    /** RefNumber, Term: the combined loan's monthly payment over that term. */
    private static JsonObject groupingTermDetails(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Grouping grouping = grouping(call);
            if (grouping == null) {
                return WalletServer.reply(WalletServer.ERROR, "The combination was not found");
            }
            int months = groupTerm(call.string("Term"));
            if (months == 0) {
                return WalletServer.reply(WalletServer.ERROR, "Choose one of the terms offered");
            }
            BigDecimal monthly = monthlyPayment(grouping.amount, grouping.rate, months);
            JsonObject payment = new JsonObject();
            payment.addProperty("LoanRepaymentDate", LocalDate.now().plusMonths(months).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            payment.addProperty("AnnualInterestRate", grouping.rate);
            payment.addProperty("MonthlyPayment", monthly.toPlainString());
            payment.addProperty("TotalAmount", monthly.multiply(BigDecimal.valueOf(months)).toPlainString());
            JsonObject details = new JsonObject();
            details.add("responseLoanPayment", payment);
            details.addProperty("ApplicationType", grouping.extension ? "EXTENSION" : "GROUPING");
            details.addProperty("CurrencyCode", "AMD");
            details.addProperty("EffRate", effectiveRate(grouping.rate));
            details.addProperty("Message", (grouping.extension ? "I agree to repay my loan of " : "I agree to combine my loans into one of ")
                    + grouping.amount + " AMD over " + months + " months. ");
            JsonArray result = new JsonArray();
            result.add(details);
            return result(result);
        }
    }

    /**
     * RefNumber, Duration, Pin: the client signs; the chosen loans are closed and one loan owing their sum opens (an
     * extended loan keeps its agreement and debt and ends later).
     */
    private static JsonObject createGrouping(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            Grouping grouping = grouping(call);
            if (grouping == null || grouping.signed) {
                return WalletServer.reply(WalletServer.ERROR, "The combination was not found");
            }
            if (!Objects.equals(call.session.user.pin, call.string("Pin"))) {
                return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
            }
            int months = groupTerm(call.string("Duration"));
            if (months == 0) {
                return WalletServer.reply(WalletServer.ERROR, "Choose one of the terms offered");
            }
            java.util.List<LineLoan> loans = LINE_LOANS.get(grouping.user);
            if (!loans.containsAll(grouping.loans)) {
                return WalletServer.reply(WalletServer.ERROR, "The loans have changed; combine them again");
            }
            grouping.signed = true;
            String termEnd = LocalDate.now().plusMonths(months).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            JsonObject result = new JsonObject();
            if (grouping.extension) {
                LineLoan loan = grouping.loans.get(0);
                loans.set(loans.indexOf(loan), new LineLoan(loan.agreementId, loan.amount, loan.owed, loan.rate, termEnd));
                result.addProperty("Message", "Your loan is now repaid until " + termEnd);
                return result(result);
            }
            loans.removeAll(grouping.loans);
            loans.add(new LineLoan(grouping.refNumber, grouping.amount, grouping.amount, GROUP_RATE, termEnd));
            result.addProperty("Message", "Your loans are combined into one of " + grouping.amount + " AMD");
            return result(result);
        }
    }

    private static LineLoan lineLoan(WalletUser user, String agreementId) {
        for (LineLoan loan : LINE_LOANS.getOrDefault(user, java.util.Collections.emptyList())) {
            if (loan.agreementId.equals(agreementId)) {
                return loan;
            }
        }
        return null;
    }

    private static Grouping grouping(WalletServer.Call call) {
        Grouping grouping = GROUPINGS.get(call.string("RefNumber"));
        return grouping == null || grouping.user != call.session.user ? null : grouping;
    }

    /** The term if it is one of those offered, else 0. */
    private static int groupTerm(String text) {
        for (int term : GROUP_TERMS) {
            if (String.valueOf(term).equals(text)) {
                return term;
            }
        }
        return 0;
    }

    // ---- the partner lenders' top-up loan ----

    private static JsonObject partners(WalletServer.Call call) {
        JsonArray result = new JsonArray();
        for (Partner partner : PARTNERS.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("PartnerId", partner.id);
            item.addProperty("PartnerName_AM", partner.name);
            item.addProperty("PartnerName_EN", partner.name);
            item.addProperty("PartnerName_RU", partner.name);
            item.addProperty("ScaleType", "1");
            JsonArray scale = new JsonArray();
            for (long amount : partner.scale) {
                JsonObject step = new JsonObject();
                step.addProperty("Amount", String.valueOf(amount));
                scale.add(step);
            }
            item.add("Scale", scale);
            result.add(item);
        }
        return result(result);
    }

    /**
     * Pin, PartnerId, Amount (one of the partner's amounts): asks the lender for the loan; "Url" is the lender's page
     * where the user accepts it. The lender sends its agreement by e-mail, so the user must have one; one request
     * waits at a time.
     */
    private static JsonObject createPartnerRequest(WalletServer.Call call, String serverUrl) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        if (WalletServer.isBlank(user.email)) {
            return WalletServer.reply(WalletServer.ERROR, "Add your e-mail first: the lender sends the agreement there");
        }
        Partner partner = PARTNERS.get(call.string("PartnerId"));
        if (partner == null) {
            return WalletServer.reply(WalletServer.ERROR, "Choose a lender");
        }
        long amount;
        try {
            amount = new BigDecimal(call.string("Amount")).longValueExact();
        } catch (RuntimeException e) {
            amount = -1;
        }
        boolean offered = false;
        for (long step : partner.scale) {
            offered |= step == amount;
        }
        if (!offered) {
            return WalletServer.reply(WalletServer.ERROR, partner.name + " does not lend this amount");
        }
        synchronized (LoanRoutes.class) {
            for (PartnerRequest request : PARTNER_REQUESTS.values()) {
                if (request.user == user && !request.approved) {
                    return WalletServer.reply(WalletServer.ERROR, "Your loan request to " + request.partner.name + " is still waiting");
                }
            }
            PartnerRequest request = new PartnerRequest(String.valueOf(nextId++), user, partner, amount);
            PARTNER_REQUESTS.put(request.id, request);
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("Url", serverUrl + "/api/Loan/Approve?RequestId=" + request.id);
            return reply;
        }
    }

    /** RequestId: the lender's page, opened with the user's session: approving pays the loan into the wallet. */
    private static JsonObject approvePartnerRequest(WalletServer.Call call) {
        synchronized (LoanRoutes.class) {
            PartnerRequest request = PARTNER_REQUESTS.get(call.string("RequestId"));
            if (request == null || request.user != call.session.user) {
                return WalletServer.reply(WalletServer.ERROR, "The loan request was not found");
            }
            if (request.approved) {
                return WalletServer.reply(WalletServer.ERROR, "The loan is paid out already");
            }
            request.approved = true;
            request.user.balance = request.user.balance.add(BigDecimal.valueOf(request.amount));
            record(request.user, request.id, request.partner.name + " loan", request.partner.name, request.amount);
            return WalletServer.reply(WalletServer.OK, "");
        }
    }

    // ---- helpers ----

    /** Reads Amount and Duration into terms and checks them against the product; the refusal, or null. */
    private static JsonObject terms(Product product, WalletServer.Call call, long[] terms) {
        try {
            terms[0] = new BigDecimal(call.string("Amount").replace(",", "")).longValueExact();
            terms[1] = Integer.parseInt(call.string("Duration"));
        } catch (RuntimeException e) {
            return WalletServer.reply(WalletServer.ERROR, "The amount and the term are required");
        }
        if (terms[0] < product.min || terms[0] > product.max || (terms[0] - product.min) % product.step != 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between " + product.min + " and "
                    + product.max + " AMD, in steps of " + product.step);
        }
        if (terms[1] < product.minMonths || terms[1] > product.maxMonths) {
            return WalletServer.reply(WalletServer.ERROR, "The term must be between " + product.minMonths + " and "
                    + product.maxMonths + " months");
        }
        return null;
    }

    /** ApplyLoanPaymentInfoModel: the rate, the monthly payment, the last repayment's date. */
    private static JsonObject payment(Product product, long amount, int months) {
        JsonObject payment = new JsonObject();
        payment.addProperty("LoanRepaymentDate", LocalDate.now().plusMonths(months).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        payment.addProperty("AnnualInterestRate", product.rate);
        payment.addProperty("MonthlyPayment", monthlyPayment(amount, product.rate, months).toPlainString());
        payment.addProperty("PaymentSchedule", "monthly");
        payment.addProperty("EffectiveInterestRate", effectiveRate(product.rate));
        return payment;
    }

    /** The yearly rate compounded monthly, percent with two decimals. */
    private static String effectiveRate(String rate) {
        BigDecimal monthly = BigDecimal.ONE.add(new BigDecimal(rate).divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64));
        return monthly.pow(12, MathContext.DECIMAL64).subtract(BigDecimal.ONE).movePointRight(2)
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** By ProcessId, or by the offer's OptionId (the older screen's calculation names only that). */
    private static Process process(WalletServer.Call call) {
        String option = call.string("OptionId");
        String id = call.string("ProcessId") != null || option == null ? call.string("ProcessId") : option.substring(0, Math.max(0, option.lastIndexOf('-')));
        Process process = PROCESSES.get(id);
        return process == null || process.user != call.session.user ? null : process;
    }

    private static Process openProcess(WalletUser user) {
        for (Process process : PROCESSES.values()) {
            if (process.user == user && !FINALIZED.equals(process.state)) {
                return process;
            }
        }
        return null;
    }

    /** Money received into the wallet (see WalletUser.history). */
    private static void record(WalletUser user, String transactionId, String name, String account, long amount) {
        JsonObject operation = new JsonObject();
        operation.addProperty("TransactionId", transactionId);
        operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
        operation.addProperty("ServiceId", 0);
        operation.addProperty("ServiceName", name);
        operation.addProperty("Account", account);
        operation.addProperty("Amount", String.valueOf(amount));
        operation.addProperty("Commission", "0");
        operation.addProperty("Incoming", true);
        user.history.add(operation);
    }

    private static JsonArray translations(String english) {
        JsonArray list = new JsonArray();
        for (String lang : new String[]{"en", "am", "ru"}) {
            JsonObject item = new JsonObject();
            item.addProperty("lang", lang);
            item.addProperty("value", english);
            list.add(item);
        }
        return list;
    }

    // ---- repaying a loan of the bank ----

    /**
     * sourceProductId (the client's current account at the bank), destinationProductId (the loan's account), the amount as
     * depositSum (or withdrawSum), the currencies (withdrawCurrencyISOCode, depositCurrencyISOCode), Pin: takes the amount
     * from the account and pays it off the loan. The reply's fields are at the top level (PaymentResponseModel).
     */
    private static JsonObject creditLineRepayment(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (!Objects.equals(user.pin, call.string("Pin", "pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String currency = call.string("depositCurrencyISOCode");
        if (currency == null || !currency.equals(call.string("withdrawCurrencyISOCode"))) {
            return WalletServer.reply(WalletServer.ERROR, "The loan is repaid in its own currency");
        }
        String sum = WalletServer.isBlank(call.string("depositSum")) ? call.string("withdrawSum") : call.string("depositSum");
        BigDecimal amount;
        try {
            amount = new BigDecimal(sum.trim());
        } catch (RuntimeException e) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the amount");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return WalletServer.reply(WalletServer.ERROR, "Enter the amount");
        }
        String source = call.string("sourceProductId");
        String loan = call.string("destinationProductId");
        synchronized (BankingRoutes.class) {
            BigDecimal balance = BankingRoutes.accountBalance(user, source, currency);
            if (balance == null) {
                return WalletServer.reply(WalletServer.ERROR, "Choose an account of yours in the loan's currency to pay from");
            }
            if (balance.compareTo(amount) < 0) {
                return WalletServer.reply(WalletServer.ERROR, "Insufficient funds");
            }
            if (BankingRoutes.repayLoan(user, loan, amount) == null) {
                return WalletServer.reply(WalletServer.ERROR, "No such loan, or the amount is more than is owed");
            }
            BankingRoutes.debitAccount(user, source, currency, amount);
        }
        String transactionId;
        synchronized (LoanRoutes.class) {
            transactionId = String.valueOf(nextId++);
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("TransactionId", transactionId);
        operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
        operation.addProperty("ServiceId", 10008);
        operation.addProperty("ServiceName", "Credit line repayment from " + source);
        operation.addProperty("Account", loan);
        operation.addProperty("Amount", amount.toPlainString());
        operation.addProperty("Commission", "0");
        operation.addProperty("Incoming", false);
        user.history.add(operation);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        reply.addProperty("ServiceId", "10008");
        WalletServer.addBalance(reply, user);
        return reply;
    }

    private static JsonObject result(com.google.gson.JsonElement result) {
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }
}
