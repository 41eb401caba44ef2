/*
 * Builds the option lists for profile filter pickers: fixed choices such as drinking, education,
 * marriage and income, generated age and height ranges, and province and city lists parsed from
 * the embedded JSON. Most lists start with "不限" and are built on the first call, then cached in a
 * field of this instance. Ages and heights, with their per-entry sub lists, sit behind soft
 * references and are rebuilt once cleared. getAgeSubs, getHeightSubs, getCities and getPlainCities
 * run the matching builder first when their data is absent, so the getters can be called in any
 * order. Cars, houses, genders and recent periods are new lists on every call.
 */
package com.android.dos.data;

import com.android.dos.bean.CityBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class FilterOptions {

    /**
     * Held softly together with ageSubs. Both are assigned in getAges, so a non-null ages implies
     * a non-null ageSubs reference.
     */
    private SoftReference<List<String>> ages;
    private SoftReference<List<String>> heights;
    /**
     * Each plain list below is built once per instance by its getter and returned as is, so a
     * caller that edits a returned list changes what later calls see.
     */
    private List<String> hasChildren;
    private List<String> smokings;
    private List<String> drinkings;
    private List<String> educations;
    private List<String> marriages;
    private List<String> ageRanges;
    private List<String> heightRanges;
    private List<String> provinces;
    /**
     * One list per province, in the order of provinces, each the parsed city list with "不限" at
     * index 0.
     */
    private List<List<String>> cities;
    private List<List<String>> plainCities;
    private List<String> incomes;

    /**
     * Index i of ageSubs belongs to entry i of the ages list; see fillRange for what each entry
     * holds.
     */
    private SoftReference<List<List<String>>> ageSubs;
    private SoftReference<List<List<String>>> heightSubs;

    private final int minAge = 18;
    private final int maxAge = 100;
    private final int minHeight = 140;
    private final int maxHeight = 200;

    /**
     * Adds every value from 'from' up to 'to' (exclusive) with the unit to the container, then 'to' with the unit and
     * "以上". For each value the sub list holds all greater values up to 'to'.
     *
     * @param container The container which receives all option elements.
     * @param subs A container which receives one sub list per element of the container; the first and the last are a
     *             list with a single empty string
     * @param from From which element
     * @param to To which element
     * @param unit Suffix appended to each element
     */
    private void fillRange(List<String> container, List<List<String>> subs, int from, int to, String unit) {
        try {
            // One emptySub instance fills both the first and the last slot. The first matches the
            // "不限" entry the caller adds before this call, and the last matches the trailing "以上"
            // entry.
            List<String> emptySub = new ArrayList<>();
            emptySub.add("");
            subs.add(emptySub);
            // Worked example with from 18, to 20 and unit "": container gets "18" with sub
            // ["19","20"], then "19" with sub ["20"]. The loop stops at 20, which becomes "20以上"
            // with the empty sub. If from >= to, the loop is skipped and only the "以上" entry is
            // added.
            while (from < to) {
                container.add(from + unit);
                // Capacity to + 1 - from covers the from + 1 .. to values this sub receives, with
                // one slot to spare.
                List<String> sub = new ArrayList<>(to + 1 - from);
                // Incrementing before the inner loop makes each sub start above the current value,
                // so a chosen lower bound offers only greater upper bounds.
                from++;
                for (int i = from; i <= to; i++) {
                    sub.add(i + unit);
                }
                subs.add(sub);
            }
            container.add(to + unit + "以上");
            subs.add(emptySub);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new FilterOptions on each call. The lock covers only that construction, and every
     * cached list belongs to the returned instance alone.
     */
    public static FilterOptions getInstance() {
        FilterOptions instance = null;
        synchronized (FilterOptions.class) {
            instance = new FilterOptions();
        }
        return instance;
    }

    /**
     * Creates a new list holding a single empty string.
     */
    private List<String> unlimitedOnly() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    /**
     * Returns a new list from "1辆" to "9辆" on each call, with no "不限" entry.
     */
    public List<String> getCars() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++)
            list.add(i + "辆");
        return list;
    }

    /**
     * Copies the list and removes the copy's first element, leaving the argument unchanged. An
     * empty list makes remove(0) throw IndexOutOfBoundsException.
     */
    public <T> List<T> dropFirst(List<T> list) {
        List<T> newList = new ArrayList<>();
        newList.addAll(list);
        newList.remove(0);
        return newList;
    }

    public List<String> getDrinkings() {
        if (null == drinkings) {
            drinkings = new ArrayList<>();
            drinkings.add("不限");
            drinkings.add("从不");
            drinkings.add("偶尔");
            drinkings.add("经常");
            drinkings.add("看应酬情况");
        }
        return drinkings;
    }

    public List<String> getEducations() {
        if (null == educations) {
            educations = new ArrayList<>();
            educations.add("不限");
            educations.add("专科及以下");
            educations.add("本科");
            educations.add("硕士");
            educations.add("博士及以上");
        }
        return educations;
    }

    public List<String> getMarriages() {
        if (null == marriages) {
            marriages = new ArrayList<>();
            marriages.add("不限");
            marriages.add("从未结婚");
            marriages.add("离异");
            marriages.add("丧偶");
        }
        return marriages;
    }

    public List<String> getAgeRanges() {
        if (null == ageRanges) {
            ageRanges = new ArrayList<>();
            ageRanges.add("不限");
            ageRanges.add("18～28岁");
            ageRanges.add("29～35岁");
            ageRanges.add("36～45岁");
            ageRanges.add("45岁以上");
        }
        return ageRanges;
    }

    public List<String> getHeightRanges() {
        if (null == heightRanges) {
            heightRanges = new ArrayList<>();
            heightRanges.add("不限");
            heightRanges.add("140～160cm");
            heightRanges.add("160～175cm");
            heightRanges.add("175cm以上");
        }
        return heightRanges;
    }

    /**
     * @return '不限' followed by all ages from 18 to 100.
     */
    public List<String> getAges() {
        // Ages and their subs sit behind soft references, so the collector may clear them under
        // memory pressure. They are then built again on the next call.
        // the sub lists are built with the ages, so either one cleared builds both again
        if (null == ages || null == ages.get() || null == ageSubs.get()) {
            // Capacity 84 holds "不限", the 82 values 18 to 99, and "100以上". The sub list gets the
            // same 84 slots because fillRange adds one sub per entry.
            ages = new SoftReference<>(new ArrayList<String>(84));
            ageSubs = new SoftReference<>(new ArrayList<List<String>>(84));

            // "不限" goes in before fillRange so that it sits at index 0, aligned with the empty sub
            // that fillRange adds first.
            ages.get().add(new String("不限"));
            this.fillRange(ages.get(), ageSubs.get(), 18, 100, "");
        }
        return ages.get();
    }

    public List<String> getProvinces() {
        if (null == provinces) {
            // All three lists are assigned before parsing. Since the null check looks only at
            // provinces, they are filled once per instance.
            provinces = new ArrayList<>();
            cities = new ArrayList<>();
            plainCities = new ArrayList<>();
            // provinces, cities and plainCities are filled in the same loop, so index i in each
            // refers to the same province.
            CityBean cityBean = GsonHolder.INSTANCE.getGson().fromJson(cityData, CityBean.class);

            for (CityBean.DictBean bean : cityBean.getDict()) {
                provinces.add(bean.getKey());

                List<String> temp = bean.getArray().getString();
                // A province without a parsed city list still gets an entry in both lists, a
                // single empty string, so the indexes stay aligned with provinces.
                if (null == temp) {
                    cities.add(unlimitedOnly());
                    plainCities.add(unlimitedOnly());
                    continue;
                } else {
                    // The copy is taken before "不限" is inserted, so plainCities holds only the
                    // parsed names. cities holds the parsed list itself with "不限" at index 0.
                    plainCities.add(new ArrayList<String>(temp));
                    temp.add(0, "不限");
                    cities.add(temp);
                }
            }
        }
        return provinces;
    }

    /**
     * @return '不限' followed by all heights from 140cm to 200cm.
     */
    public List<String> getHeights() {
        // Rebuilds both heights and heightSubs when either reference is cleared, the same way
        // getAges does.
        if (null == heights || null == heights.get() || null == heightSubs.get()) {
            // Capacity 62 holds "不限", the 60 values 140cm to 199cm, and "200cm以上", matching the
            // number of subs fillRange adds.
            heights = new SoftReference<>(new ArrayList<String>(62));
            heightSubs = new SoftReference<>(new ArrayList<List<String>>(62));

            heights.get().add("不限");
            this.fillRange(heights.get(), heightSubs.get(), 140, 200, "cm");
        }
        return heights.get();
    }

    public List<String> getHasChildren() {
        if (null == hasChildren) {
            hasChildren = new ArrayList<>();
            hasChildren.add("不限");
            hasChildren.add("有");
            hasChildren.add("没有");
        }
        return hasChildren;
    }

    /**
     * Returns a new list from "1套" to "9套" on each call.
     */
    public List<String> getHouses() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++)
            list.add(i + "套");
        return list;
    }

    public List<String> getIncomes() {
        if (null == incomes) {
            incomes = new ArrayList<>();
            incomes.add("不限");
            incomes.add("10W以下");
            incomes.add("10W~20w");
            incomes.add("20W~30w");
            incomes.add("30W~50w");
            incomes.add("50W~100w");
            incomes.add("100w以上");
        }
        return incomes;
    }

    /**
     * Built anew on each call, without a "不限" entry.
     */
    public List<String> getRecentPeriods() {
        List<String> list = new ArrayList<>();
        list.add("半年内");
        list.add("一年内");
        list.add("两年内");
        return list;
    }

    /**
     * Calling getAges rebuilds ages and ageSubs together, so the returned subs line up with the
     * current ages list by index. For example, index 1 is age "18", whose sub runs from "19" to
     * "100".
     */
    public List<List<String>> getAgeSubs() {
        if (null == ageSubs || null == ageSubs.get())
            getAges();
        return ageSubs.get();
    }

    /**
     * cities is null only before getProvinces has run on this instance; after that the cached list
     * is returned.
     */
    public List<List<String>> getCities() {
        if (null == cities)
            getProvinces();
        return cities;
    }

    /**
     * Entry i matches heights entry i. Index 1 is "140cm" with sub "141cm" to "200cm", and the
     * first and last entries each hold a single empty string.
     */
    public List<List<String>> getHeightSubs() {
        if (null == heightSubs || null == heightSubs.get())
            getHeights();
        return heightSubs.get();
    }

    /**
     * Same order as provinces, but without the "不限" prefix that cities carries.
     */
    public List<List<String>> getPlainCities() {
        if (null == plainCities)
            getProvinces();
        return plainCities;
    }

    /**
     * New list on each call, with no "不限" entry, unlike the cached lists.
     */
    public List<String> getGenders() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }

    public List<String> getSmokings() {
        if (null == smokings) {
            smokings = new ArrayList<>();
            smokings.add("不限");
            smokings.add("从不");
            smokings.add("偶尔");
            smokings.add("经常");
            smokings.add("看应酬情况");
        }
        return smokings;
    }

    /**
     * Public mutable array with "不限" at index 0, followed by the ethnic group names. Writes to it
     * are visible to every reader of this instance.
     */
    public String[] ethnicities = {"不限", "汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族", "彝族", "蒙古族",
            "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族", "哈萨克族", "黎族", "傣族",
            "畲族", "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族", "纳西族", "羌族",
            "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族", "景颇族", "毛南族", "撒拉族", "布朗族", "塔吉克族",
            "阿昌族", "普米族", "鄂温克族", "怒族", "京族", "基诺族", "德昂族", "保安族", "俄罗斯族", "裕固族",
            "乌孜别克族", "门巴族", "鄂伦春族", "独龙族", "塔塔尔族", "赫哲族", "珞巴族"};

    /**
     * Provinces and their cities as JSON.
     */
    private String cityData = "{\"dict\":[{\"key\":\"不限\",\"array\":{}},{\"key\":\"北京\",\"array\":{\"string\":[\"东城区\",\"西城区\",\"朝阳区\",\"丰台区\",\"石景山区\",\"海淀区\",\"门头沟区\",\"房山区\",\"通州区\",\"顺义区\",\"昌平区\",\"大兴区\",\"怀柔区\",\"平谷区\",\"密云县\",\"延庆县\"]}},{\"key\":\"上海\",\"array\":{\"string\":[\"黄浦区\",\"徐汇区\",\"长宁区\",\"静安区\",\"普陀区\",\"闸北区\",\"虹口区\",\"杨浦区\",\"闵行区\",\"宝山区\",\"嘉定区\",\"浦东新区\",\"金山区\",\"松江区\",\"青浦区\",\"奉贤区\",\"崇明县\"]}},{\"key\":\"天津\",\"array\":{\"string\":[\"和平区\",\"河东区\",\"河西区\",\"南开区\",\"河北区\",\"红桥区\",\"东丽区\",\"西青区\",\"津南区\",\"北辰区\",\"武清区\",\"宝坻区\",\"滨海新区\",\"宁河县\",\"静海县\",\"蓟县\"]}},{\"key\":\"重庆\",\"array\":{\"string\":[\"万州区\",\"涪陵区\",\"渝中区\",\"大渡口区\",\"江北区\",\"沙坪坝区\",\"九龙坡区\",\"南岸区\",\"北碚区\",\"綦江区\",\"大足区\",\"渝北区\",\"巴南区\",\"黔江区\",\"长寿区\",\"江津区\",\"合川区\",\"永川区\",\"南川区\",\"璧山区\",\"铜梁区\",\"潼南县\",\"荣昌县\",\"梁平县\",\"城口县\",\"丰都县\",\"垫江县\",\"武隆县\",\"忠县\",\"开县\",\"云阳县\",\"奉节县\",\"巫山县\",\"巫溪县\",\"石柱土家族自治县\",\"秀山土家族苗族自治县\",\"酉阳土家族苗族自治县\",\"彭水苗族土家族自治县\",\"两江新区\",\"北部新区\",\"保税港区\",\"工业园区\"]}},{\"key\":\"浙江\",\"array\":{\"string\":[\"杭州\",\"嘉兴\",\"宁波\",\"绍兴\",\"金华\",\"湖州\",\"舟山\",\"衢州\",\"温州\",\"丽水\",\"台州\"]}},{\"key\":\"广东\",\"array\":{\"string\":[\"广州\",\"深圳\",\"珠海\",\"惠州\",\"清远\",\"韶关\",\"江门\",\"揭阳\",\"云浮\",\"佛山\",\"河源\",\"汕头\",\"汕尾\",\"茂名\",\"肇庆\",\"东莞\",\"湛江\",\"潮州\",\"阳江\",\"中山\",\"梅州\"]}},{\"key\":\"江苏\",\"array\":{\"string\":[\"南京\",\"苏州\",\"常州\",\"连云港\",\"盐城\",\"无锡\",\"宿迁\",\"扬州\",\"镇江\",\"徐州\",\"泰州\",\"南通\",\"淮安\"]}},{\"key\":\"山东\",\"array\":{\"string\":[\"济南\",\"青岛\",\"烟台\",\"淄博\",\"日照\",\"菏泽\",\"潍坊\",\"济宁\",\"临沂\",\"威海\",\"莱芜\",\"泰安\",\"东营\",\"聊城\",\"枣庄\",\"滨州\",\"德州\"]}},{\"key\":\"安徽\",\"array\":{\"string\":[\"合肥\",\"淮南\",\"黄山\",\"蚌埠\",\"宿州\",\"六安\",\"池州\",\"芜湖\",\"宣城\",\"巢湖\",\"亳州\",\"阜阳\",\"铜陵\",\"淮北\",\"滁州\",\"马鞍山\",\"安庆\"]}},{\"key\":\"四川\",\"array\":{\"string\":[\"成都\",\"宜宾\",\"巴中\",\"南充\",\"凉山彝族\",\"眉山\",\"阿坝\",\"乐山\",\"绵阳\",\"广安\",\"广元\",\"德阳\",\"资阳\",\"达州\",\"泸州\",\"自贡\",\"遂宁\",\"甘孜藏族\",\"雅安\",\"内江\",\"攀枝花\"]}},{\"key\":\"湖北\",\"array\":{\"string\":[\"武汉\",\"宜昌\",\"黄冈\",\"荆州\",\"孝感\",\"荆门\",\"十堰\",\"鄂州\",\"天门\",\"潜江\",\"恩施\",\"咸宁\",\"仙桃\",\"神农架林\",\"随州\",\"黄石\",\"襄樊\"]}},{\"key\":\"河北\",\"array\":{\"string\":[\"石家庄\",\"张家口\",\"邯郸\",\"邢台\",\"衡水\",\"秦皇岛\",\"廊坊\",\"保定\",\"承德\",\"唐山\",\"沧州\"]}},{\"key\":\"云南\",\"array\":{\"string\":[\"昆明\",\"大理\",\"丽江\",\"曲靖\",\"德宏\",\"玉溪\",\"保山\",\"怒江\",\"迪庆\",\"昭通\",\"楚雄\",\"文山\",\"西双版纳\",\"红河\",\"临沧\",\"思茅\"]}},{\"key\":\"黑龙江\",\"array\":{\"string\":[\"哈尔滨\",\"鹤岗\",\"大兴安岭\",\"大庆\",\"七台河\",\"齐齐哈尔\",\"牡丹江\",\"黑河\",\"双鸭山\",\"绥化\",\"伊春\",\"佳木斯\",\"鸡西\"]}},{\"key\":\"吉林\",\"array\":{\"string\":[\"长春\",\"松原\",\"四平\",\"白城\",\"白山\",\"吉林\",\"通化\",\"延边朝鲜族\",\"辽源\"]}},{\"key\":\"辽宁\",\"array\":{\"string\":[\"沈阳\",\"大连\",\"铁岭\",\"葫芦岛\",\"营口\",\"本溪\",\"辽阳\",\"盘锦\",\"阜新\",\"朝阳\",\"锦州\",\"抚顺\",\"丹东\",\"鞍山\"]}},{\"key\":\"福建\",\"array\":{\"string\":[\"福州\",\"厦门\",\"龙岩\",\"南平\",\"宁德\",\"莆田\",\"泉州\",\"三明\",\"漳州\"]}},{\"key\":\"海南\",\"array\":{\"string\":[\"海口\",\"保亭\",\"澄迈\",\"南沙群岛\",\"陵水黎族\",\"中沙群岛\",\"屯昌\",\"昌江黎族\",\"乐东黎族\",\"琼海\",\"儋州\",\"文昌\",\"万宁\",\"白沙黎族\",\"三亚\",\"五指山\",\"琼中\",\"东方\",\"定安\",\"西沙群岛\",\"临高\"]}},{\"key\":\"湖南\",\"array\":{\"string\":[\"长沙\",\"郴州\",\"岳阳\",\"怀化\",\"娄底\",\"张家界\",\"益阳\",\"湘西土家族苗族\",\"常德\",\"湘潭\",\"永州\",\"衡阳\",\"株洲\",\"邵阳\"]}},{\"key\":\"河南\",\"array\":{\"string\":[\"郑州\",\"南阳\",\"洛阳\",\"三门峡\",\"商丘\",\"焦作\",\"开封\",\"驻马店\",\"濮阳\",\"许昌\",\"安阳\",\"信阳\",\"漯河\",\"平顶山\",\"新乡\",\"鹤壁\",\"周口\"]}},{\"key\":\"贵州\",\"array\":{\"string\":[\"贵阳\",\"毕节\",\"黔南\",\"六盘水\",\"黔东南\",\"遵义\",\"铜仁\",\"黔西南\",\"安顺\"]}},{\"key\":\"江西\",\"array\":{\"string\":[\"南昌\",\"萍乡\",\"景德镇\",\"吉安\",\"九江\",\"新余\",\"鹰潭\",\"抚州\",\"赣州\",\"上饶\",\"宜春\"]}},{\"key\":\"广西\",\"array\":{\"string\":[\"南宁\",\"贺州\",\"梧州\",\"河池\",\"百色\",\"来宾\",\"贵港\",\"玉林\",\"钦州\",\"北海\",\"柳州\",\"桂林\",\"防城港\",\"崇左\"]}},{\"key\":\"陕西\",\"array\":{\"string\":[\"西安\",\"咸阳\",\"铜川\",\"商洛\",\"榆林\",\"渭南\",\"汉中\",\"安康\",\"延安\",\"宝鸡\"]}},{\"key\":\"山西\",\"array\":{\"string\":[\"太原\",\"临汾\",\"晋中\",\"朔州\",\"运城\",\"晋城\",\"阳泉\",\"忻州\",\"大同\",\"长治\",\"吕梁\"]}},{\"key\":\"青海\",\"array\":{\"string\":[\"西宁\",\"黄南\",\"海东\",\"果洛\",\"海北\",\"玉树\",\"海南\",\"海西\"]}},{\"key\":\"宁夏\",\"array\":{\"string\":[\"银川\",\"石嘴山\",\"固原\",\"中卫\",\"吴忠\"]}},{\"key\":\"甘肃\",\"array\":{\"string\":[\"兰州\",\"金昌\",\"甘南藏族\",\"平凉\",\"嘉峪关\",\"天水\",\"白银\",\"武威\",\"张掖\",\"庆阳\",\"定西\",\"临夏回族\",\"酒泉\",\"陇南\"]}},{\"key\":\"西藏\",\"array\":{\"string\":[\"拉萨\",\"阿里\",\"山南\",\"日喀则\",\"那曲\",\"昌都\",\"林芝\"]}},{\"key\":\"内蒙古\",\"array\":{\"string\":[\"呼和浩特\",\"巴彦淖尔\",\"锡林郭勒盟\",\"兴安盟\",\"乌兰察布\",\"鄂尔多斯\",\"乌海\",\"包头\",\"呼伦贝尔\",\"通辽\",\"阿拉善盟\",\"赤峰\"]}},{\"key\":\"新疆\",\"array\":{\"string\":[\"乌鲁木齐\",\"伊犁\",\"克拉玛依\",\"哈密\",\"石河子\",\"吐鲁番\",\"阿拉尔\",\"阿勒泰\",\"塔城\",\"昌吉\",\"克孜勒\",\"图木舒克\",\"阿克苏\",\"五家渠\",\"巴音郭楞\",\"和田\",\"博尔塔拉\",\"喀什\",\"克孜勒苏\",\"北屯\",\"铁门关\",\"双河\",\"可克达拉\"]}},{\"key\":\"台湾\",\"array\":{\"string\":[\"台北\",\"新竹\",\"基隆\",\"高雄\",\"台南\",\"嘉义\",\"台中\",\"宜兰\",\"屏东\",\"桃园\",\"台东\",\"苗栗\",\"金门\",\"花莲\",\"云林\",\"连江\",\"澎湖\",\"南投\",\"彰化\"]}},{\"key\":\"香港\",\"array\":{}},{\"key\":\"澳门\",\"array\":{}},{\"key\":\"海外\",\"array\":{}}]}";

}
