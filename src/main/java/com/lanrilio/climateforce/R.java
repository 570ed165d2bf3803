package com.lanrilio.climateforce;

public final class R {

    public static final class anim {
        public static int fadein = 2130837532;
        public static int fadeout = 2130837533;
        public static int left_to_right = 2130837535;
        public static int mytransition = 2130837551;
        public static int right_to_left = 2130837556;

        private anim() {
        }
    }

    public static final class color {
        public static int agrodealer_nav_item_color = 2131034139;
        public static int background = 2131034142;
        public static int black = 2131034147;
        public static int blue_100 = 2131034148;
        public static int blue_200 = 2131034149;
        public static int blue_300 = 2131034150;
        public static int blue_400 = 2131034151;
        public static int blue_50 = 2131034152;
        public static int blue_500 = 2131034153;
        public static int blue_600 = 2131034154;
        public static int blue_700 = 2131034155;
        public static int blue_800 = 2131034156;
        public static int blue_900 = 2131034157;
        public static int blue_A100 = 2131034158;
        public static int blue_A200 = 2131034159;
        public static int blue_A400 = 2131034160;
        public static int blue_A700 = 2131034161;
        public static int border = 2131034162;
        public static int chip_selector_bg = 2131034177;
        public static int chip_selector_text = 2131034178;
        public static int error = 2131034222;
        public static int error_soft = 2131034226;
        public static int farmer_nav_item_color = 2131034227;
        public static int grey_10 = 2131034230;
        public static int grey_100 = 2131034231;
        public static int grey_1000 = 2131034232;
        public static int grey_100_ = 2131034233;
        public static int grey_20 = 2131034234;
        public static int grey_200 = 2131034235;
        public static int grey_3 = 2131034236;
        public static int grey_300 = 2131034237;
        public static int grey_40 = 2131034238;
        public static int grey_400 = 2131034239;
        public static int grey_5 = 2131034240;
        public static int grey_50 = 2131034241;
        public static int grey_500 = 2131034242;
        public static int grey_60 = 2131034243;
        public static int grey_600 = 2131034244;
        public static int grey_700 = 2131034245;
        public static int grey_80 = 2131034246;
        public static int grey_800 = 2131034247;
        public static int grey_90 = 2131034248;
        public static int grey_900 = 2131034249;
        public static int grey_95 = 2131034250;
        public static int ic_launcher_background = 2131034253;
        public static int on_background = 2131034912;
        public static int on_error = 2131034913;
        public static int on_error_soft = 2131034914;
        public static int on_primary = 2131034915;
        public static int on_primary_soft = 2131034916;
        public static int on_secondary = 2131034917;
        public static int on_secondary_soft = 2131034918;
        public static int on_success = 2131034919;
        public static int on_success_soft = 2131034920;
        public static int on_surface = 2131034921;
        public static int on_warning = 2131034922;
        public static int on_warning_soft = 2131034923;
        public static int primary = 2131034924;
        public static int primary_soft = 2131034929;
        public static int primary_variant = 2131034934;
        public static int purple_200 = 2131034935;
        public static int purple_500 = 2131034936;
        public static int purple_700 = 2131034937;
        public static int red_100 = 2131034938;
        public static int red_200 = 2131034939;
        public static int red_300 = 2131034940;
        public static int red_400 = 2131034941;
        public static int red_50 = 2131034942;
        public static int red_500 = 2131034943;
        public static int red_600 = 2131034944;
        public static int red_700 = 2131034945;
        public static int red_800 = 2131034946;
        public static int red_900 = 2131034947;
        public static int red_A100 = 2131034948;
        public static int red_A200 = 2131034949;
        public static int red_A400 = 2131034950;
        public static int red_A700 = 2131034951;
        public static int secondary = 2131034954;
        public static int secondary_soft = 2131034955;
        public static int secondary_variant = 2131034960;
        public static int stroke = 2131034961;
        public static int success = 2131034962;
        public static int success_soft = 2131034964;
        public static int surface = 2131034965;
        public static int teal_200 = 2131034972;
        public static int teal_700 = 2131034973;
        public static int warning = 2131034978;
        public static int warning_soft = 2131034980;
        public static int white = 2131034981;
        public static int yellow = 2131034982;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_category_chip = 2131165306;
        public static int bg_dialog = 2131165307;
        public static int bg_minus_button = 2131165308;
        public static int bg_plus_button = 2131165309;
        public static int bg_quantity_container = 2131165310;
        public static int climate_force = 2131165319;
        public static int climate_force2 = 2131165320;
        public static int climate_force_logo = 2131165321;
        public static int climate_force_logo_old = 2131165322;
        public static int climate_force_old = 2131165323;
        public static int ic_add = 2131165329;
        public static int ic_add_product = 2131165330;
        public static int ic_add_products = 2131165331;
        public static int ic_arrow_right = 2131165333;
        public static int ic_category = 2131165340;
        public static int ic_check = 2131165341;
        public static int ic_credit = 2131165346;
        public static int ic_customers = 2131165347;
        public static int ic_dashboard_black_24dp = 2131165348;
        public static int ic_error = 2131165349;
        public static int ic_home_black_24dp = 2131165351;
        public static int ic_info = 2131165352;
        public static int ic_inventory = 2131165354;
        public static int ic_launcher_background = 2131165356;
        public static int ic_launcher_foreground = 2131165357;
        public static int ic_minus = 2131165361;
        public static int ic_money = 2131165362;
        public static int ic_notifications_black_24dp = 2131165367;
        public static int ic_orders = 2131165368;
        public static int ic_plus = 2131165369;
        public static int ic_receive_stock = 2131165370;
        public static int ic_stock_register = 2131165372;
        public static int ic_success = 2131165373;
        public static int ic_suppliers = 2131165374;
        public static int ic_wallet = 2131165375;

        private drawable() {
        }
    }

    public static final class font {
        public static int proxima_nova_regular = 2131230720;
        public static int proxima_nove_bold = 2131230721;
        public static int proxima_nove_extrabold = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static int actProduct = 2131296305;
        public static int action_logout = 2131296320;
        public static int agrodealerToolbar = 2131296330;
        public static int agrodealer_navigation = 2131296331;
        public static int btnAdd = 2131296365;
        public static int btnAddCategory = 2131296366;
        public static int btnAddProduct = 2131296367;
        public static int btnAddSupplier = 2131296368;
        public static int btnAgrodealer = 2131296369;
        public static int btnApprove = 2131296370;
        public static int btnComplete = 2131296371;
        public static int btnFarmer = 2131296372;
        public static int btnLogin = 2131296373;
        public static int btnMinus = 2131296374;
        public static int btnOk = 2131296375;
        public static int btnPayNow = 2131296376;
        public static int btnPlaceOrder = 2131296377;
        public static int btnPlus = 2131296378;
        public static int btnProceed = 2131296379;
        public static int btnProduct = 2131296380;
        public static int btnReject = 2131296381;
        public static int btnResetPassword = 2131296382;
        public static int btnSendOTP = 2131296383;
        public static int btnStockIn = 2131296384;
        public static int btnSubmit = 2131296385;
        public static int btnUploadAgrodealerPhoto = 2131296386;
        public static int btnUploadBackId = 2131296387;
        public static int btnUploadFarmerPhoto = 2131296388;
        public static int btnUploadFrontId = 2131296389;
        public static int btnVerifyOTP = 2131296390;
        public static int cardOverdueBadge = 2131296395;
        public static int categoryName = 2131296397;
        public static int chip14 = 2131296408;
        public static int chip14Days = 2131296409;
        public static int chip21Days = 2131296410;
        public static int chip30 = 2131296411;
        public static int chip30Days = 2131296412;
        public static int chip7 = 2131296413;
        public static int chip7Days = 2131296414;
        public static int chipGroupPeriod = 2131296415;
        public static int chipGroupRepayment = 2131296416;
        public static int container = 2131296430;
        public static int dialogBtnCancel = 2131296455;
        public static int dialogBtnSendStk = 2131296456;
        public static int dialogEtAmount = 2131296457;
        public static int dialogEtPhone = 2131296458;
        public static int dialogTxtAmount = 2131296459;
        public static int dialogTxtOrderId = 2131296460;
        public static int etAddress = 2131296492;
        public static int etAge = 2131296493;
        public static int etAgrodealer = 2131296494;
        public static int etBuyingPrice = 2131296495;
        public static int etCategory = 2131296496;
        public static int etCategoryName = 2131296497;
        public static int etConfirmPassword = 2131296498;
        public static int etCounty = 2131296499;
        public static int etDescription = 2131296500;
        public static int etEmail = 2131296501;
        public static int etFarmSize = 2131296502;
        public static int etGender = 2131296503;
        public static int etIdNumber = 2131296504;
        public static int etName = 2131296505;
        public static int etNewPassword = 2131296506;
        public static int etOTP = 2131296507;
        public static int etOwnerName = 2131296508;
        public static int etOwnerPhone = 2131296509;
        public static int etPassword = 2131296510;
        public static int etPhone = 2131296511;
        public static int etPrice = 2131296512;
        public static int etProduct = 2131296513;
        public static int etProductName = 2131296514;
        public static int etQuantity = 2131296515;
        public static int etSellingPrice = 2131296516;
        public static int etSize = 2131296517;
        public static int etStartDate = 2131296518;
        public static int etSupplier = 2131296519;
        public static int etSupplierName = 2131296520;
        public static int etTotal = 2131296521;
        public static int etValueChain = 2131296522;
        public static int etWard = 2131296523;
        public static int farmer_navigation = 2131296528;
        public static int imgAgrodealerPreview = 2131296569;
        public static int imgBackIdPreview = 2131296570;
        public static int imgFarmerPreview = 2131296571;
        public static int imgFrontIdPreview = 2131296572;
        public static int imgProduct = 2131296573;
        public static int ivIcon = 2131296584;
        public static int layoutActionButtons = 2131296589;
        public static int logoImage = 2131296599;
        public static int lvProducts = 2131296601;
        public static int lvStockRegister = 2131296602;
        public static int lvSuppliers = 2131296603;
        public static int lytCategories = 2131296604;
        public static int lytProducts = 2131296605;
        public static int lytReceiveStock = 2131296606;
        public static int lytSuppliers = 2131296607;
        public static int main = 2131296609;
        public static int nav_host_fragment_activity_agrodealer_dashboard = 2131296670;
        public static int nav_host_fragment_activity_farmer_dashboard = 2131296671;
        public static int nav_view = 2131296673;
        public static int nav_view_agrodealer = 2131296674;
        public static int navigation_agrodealer_farmers = 2131296675;
        public static int navigation_agrodealer_home = 2131296676;
        public static int navigation_agrodealer_inventory = 2131296677;
        public static int navigation_agrodealer_orders = 2131296678;
        public static int navigation_farmer_home = 2131296685;
        public static int navigation_farmer_new_order = 2131296686;
        public static int navigation_farmer_orders = 2131296687;
        public static int orderStatusPill = 2131296717;
        public static int progressBar = 2131296737;
        public static int recyclerProducts = 2131296743;
        public static int rvCategories = 2131296753;
        public static int rvFarmers = 2131296754;
        public static int rvOrderProducts = 2131296755;
        public static int rvOrders = 2131296756;
        public static int rvRecentOrders = 2131296757;
        public static int spCategories = 2131296798;
        public static int spCategory = 2131296799;
        public static int spProducts = 2131296800;
        public static int spUnit = 2131296801;
        public static int splashImage = 2131296804;
        public static int subtitleText = 2131296825;
        public static int titleText = 2131296860;
        public static int toolbar = 2131296866;
        public static int tvAvailable = 2131296881;
        public static int tvCreateAccount = 2131296882;
        public static int tvEmail = 2131296883;
        public static int tvError = 2131296884;
        public static int tvFarmersCount = 2131296885;
        public static int tvForgotPassword = 2131296886;
        public static int tvGreeting = 2131296887;
        public static int tvInterest = 2131296888;
        public static int tvMessage = 2131296889;
        public static int tvName = 2131296890;
        public static int tvOrdersCount = 2131296891;
        public static int tvOutstandingBalance = 2131296892;
        public static int tvPendingOrdersCount = 2131296893;
        public static int tvPhone = 2131296894;
        public static int tvProductName = 2131296895;
        public static int tvRemaining = 2131296896;
        public static int tvResendOTP = 2131296897;
        public static int tvSubtotal = 2131296898;
        public static int tvSupplier = 2131296899;
        public static int tvTimer = 2131296900;
        public static int tvTitle = 2131296901;
        public static int tvTotal = 2131296902;
        public static int tvTotalCredit = 2131296903;
        public static int tvTotalOrderAmount = 2131296904;
        public static int tvTotalSalesAmount = 2131296905;
        public static int tvUsed = 2131296906;
        public static int txtAcreage = 2131296907;
        public static int txtBalanceAmount = 2131296908;
        public static int txtBaseTotal = 2131296909;
        public static int txtBuyPrice = 2131296910;
        public static int txtBuyingPrice = 2131296911;
        public static int txtCategory = 2131296912;
        public static int txtDateCreated = 2131296913;
        public static int txtDemographics = 2131296914;
        public static int txtDescription = 2131296915;
        public static int txtDueDate = 2131296916;
        public static int txtEmpty = 2131296917;
        public static int txtFarmerLocation = 2131296918;
        public static int txtFarmerName = 2131296919;
        public static int txtFarmerPhone = 2131296920;
        public static int txtInterestAmount = 2131296921;
        public static int txtInterestLabel = 2131296922;
        public static int txtItems = 2131296923;
        public static int txtMeasurement = 2131296924;
        public static int txtName = 2131296925;
        public static int txtOrderId = 2131296926;
        public static int txtOrderStatus = 2131296927;
        public static int txtPaidAmount = 2131296928;
        public static int txtPeriodLabel = 2131296929;
        public static int txtPrice = 2131296930;
        public static int txtProductName = 2131296931;
        public static int txtProductTotalPrice = 2131296932;
        public static int txtQuantity = 2131296933;
        public static int txtSelectedCount = 2131296934;
        public static int txtSellPrice = 2131296935;
        public static int txtSellingPrice = 2131296936;
        public static int txtTotal = 2131296937;
        public static int txtTotalAmount = 2131296938;
        public static int txtTotalRepayment = 2131296939;
        public static int txtValueChain = 2131296940;
        public static int welcomeText = 2131296957;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_agrodealer_dashboard = 2131492892;
        public static int activity_agrodealer_forgot_password = 2131492893;
        public static int activity_agrodealer_login = 2131492894;
        public static int activity_agrodealer_otp_verification = 2131492895;
        public static int activity_agrodealer_product_categories = 2131492896;
        public static int activity_agrodealer_products = 2131492897;
        public static int activity_agrodealer_reset_password = 2131492898;
        public static int activity_agrodealer_suppliers = 2131492899;
        public static int activity_create_agrodealer = 2131492900;
        public static int activity_create_farmer = 2131492901;
        public static int activity_farmer_dashboard = 2131492902;
        public static int activity_farmer_forgot_password = 2131492903;
        public static int activity_farmer_login = 2131492904;
        public static int activity_farmer_otp_verification = 2131492905;
        public static int activity_farmer_reset_password = 2131492906;
        public static int activity_landing = 2131492907;
        public static int activity_place_order = 2131492908;
        public static int activity_receive_stock = 2131492909;
        public static int activity_select_supplier = 2131492910;
        public static int activity_splash = 2131492911;
        public static int dialog_add_agrodealer_product = 2131492928;
        public static int dialog_add_category = 2131492929;
        public static int dialog_add_product = 2131492930;
        public static int dialog_add_supplier = 2131492931;
        public static int dialog_box = 2131492932;
        public static int dialog_pay_order = 2131492933;
        public static int fragment_agrodealer_farmers = 2131492934;
        public static int fragment_agrodealer_home = 2131492935;
        public static int fragment_agrodealer_inventory = 2131492936;
        public static int fragment_agrodealer_orders = 2131492937;
        public static int fragment_farmer_create_order = 2131492938;
        public static int fragment_farmer_home = 2131492939;
        public static int fragment_farmer_orders = 2131492940;
        public static int item_cart_product = 2131492943;
        public static int item_category = 2131492944;
        public static int item_farmer = 2131492945;
        public static int item_order = 2131492946;
        public static int item_order_product = 2131492947;
        public static int item_product = 2131492948;
        public static int item_receive_product = 2131492949;
        public static int item_receive_stock_product = 2131492950;
        public static int item_stock_register = 2131492951;
        public static int item_supplier = 2131492952;

        private layout() {
        }
    }

    public static final class menu {
        public static int agrodealer_bottom_nav_menu = 2131623936;
        public static int agrodealer_dashboard_menu = 2131623937;
        public static int farmer_bottom_nav_menu = 2131623938;
        public static int farmer_dashboard_menu = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_monochrome = 2131689474;
        public static int ic_launcher_round = 2131689475;
        public static int ic_launcher_round_foreground = 2131689476;
        public static int ic_launcher_round_monochrome = 2131689477;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int agrodealer_navigation = 2131755008;
        public static int farmer_navigation = 2131755009;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int hello_blank_fragment = 2131886138;
        public static int title_activity_farmer_dashboard = 2131886324;
        public static int title_dashboard = 2131886325;
        public static int title_home = 2131886326;
        public static int title_inventory = 2131886327;
        public static int title_notifications = 2131886328;
        public static int title_orders = 2131886329;

        private string() {
        }
    }

    public static final class style {
        public static int ComponentAppearance = 2131951906;
        public static int CustomPopupMenu = 2131951907;
        public static int NavIndicator = 2131951931;
        public static int RepaymentChipStyle = 2131951946;
        public static int TextInputAppearance = 2131952146;
        public static int Theme_ClimateForce = 2131952169;
        public static int Theme_ClimateForce_Agrodealer = 2131952170;
        public static int Theme_ClimateForce_Farmer = 2131952171;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
