// Stand-in for the app's backend server: the members, photos and moments it makes at start so
// that lists have items. Images are small PNGs generated here and served by the server itself.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Seed {

    private static final String[] WOMEN = {"小雨", "晓琳", "思思", "佳怡", "梦瑶", "欣然", "静怡", "雨桐", "诗涵", "可馨", "婉清", "若曦"};
    private static final String[] MEN = {"子轩", "浩然", "宇航", "俊杰", "志远", "明哲", "天佑", "博文", "嘉豪", "思远", "晨阳", "逸飞"};
    private static final String[] CITIES = {"浙江-杭州", "上海-浦东新区", "广东-深圳", "江苏-南京", "北京-朝阳区", "四川-成都"};
    private static final String[] EDUCATIONS = {"专科及以下", "本科", "硕士", "博士及以上"};
    private static final String[] INCOMES = {"10W以下", "10W~20w", "20W~30w", "30W~50w", "50W~100w"};
    private static final String[] JOBS = {"教师", "工程师", "医生", "设计师", "会计", "销售"};
    private static final String[] MARRIAGE_TIMES = {"一年内", "两年内", "三年内", "时机成熟就结婚"};
    private static final String[] POSTS = {"周末去爬山，风景真好", "今天做了一桌菜，有人一起吃吗", "下班路上的晚霞",
            "新学的咖啡拉花", "一个人的旅行也很精彩", "读完了一本好书，推荐给大家"};

    private Seed() {
    }

    static void seed(Store s) {
        s.objects.put("sample-bucket/seed/vip_banner.png", png(240, 96, 0xE0B050));
        s.objects.put("sample-bucket/seed/web_banner.png", png(240, 96, 0x5080E0));
        long now = Store.now();
        for (int i = 0; i < 24; i++) {
            boolean woman = i % 2 == 0;
            int n = i / 2;
            Store.Member m = s.newMember();
            m.mobile = String.format("1990000%04d", i + 1);
            m.info.put("sex", woman ? 2 : 1);
            m.info.put("nickname", woman ? WOMEN[n] : MEN[n]);
            m.info.put("age", 22 + (i * 7) % 17);
            m.info.put("height", woman ? 155 + (i * 3) % 18 : 168 + (i * 5) % 18);
            m.info.put("city", CITIES[n % CITIES.length]);
            m.info.put("hometown", CITIES[(n + 2) % CITIES.length]);
            m.info.put("education", EDUCATIONS[n % EDUCATIONS.length]);
            m.info.put("annual_income", INCOMES[n % INCOMES.length]);
            m.info.put("job", JOBS[n % JOBS.length]);
            m.info.put("mar_time", MARRIAGE_TIMES[n % MARRIAGE_TIMES.length]);
            m.info.put("mar_history", 1 + n % 2);
            m.info.put("have_children", 2);
            m.info.put("is_smoke", 1);
            m.info.put("is_drink", 2);
            m.info.put("autograph", "希望遇见一个真诚的人，一起看遍世间风景");
            m.info.put("pers_label", "温柔体贴,爱旅行,顾家");
            m.info.put("wx_no", "wx_seed_" + m.uid);
            m.info.put("zo_age", "25-35");
            m.info.put("zo_height", "不限");
            m.info.put("zo_work_area", "不限");
            m.info.put("zo_income", "不限");
            m.info.put("zo_education", "不限");
            m.info.put("zo_hometown", "不限");
            m.info.put("header_url", image(s, "header/seed_" + m.uid + ".png", i, 0));
            m.info.put("rz_header", 2);
            m.rzStatus = 0;
            m.lastActive = now - i * 600L;
            if (n % 3 == 0) m.vipUntil = now + 30 * 86400L;
            if (n == 1) m.stickUntil = now + 7 * 86400L;
            if (n % 2 == 0) {
                m.rzJf = 1;
                m.verifications.put(1, Store.obj("uid", m.uid, "type", 1, "status", 2, "content", m.str("nickname"),
                        "content2", "", "img1", "", "img2", "", "img3", "", "update_time", now - 86400L));
            }
            for (int k = 1; k <= 2; k++) {
                m.albums.add(Store.obj("id", s.nextId++, "img_url", image(s, "photo/seed_" + m.uid + "_" + k + ".png", i, k)));
            }
            if (n % 2 == 0) {
                Store.Moment mo = new Store.Moment();
                mo.id = s.nextId++;
                mo.uid = m.uid;
                mo.content = POSTS[n % POSTS.length];
                StringBuilder imgs = new StringBuilder();
                for (int k = 0; k <= n % 3; k++) {
                    if (k > 0) imgs.append(';');
                    imgs.append(image(s, "comment/seed_" + mo.id + "_" + k + ".png", i, 3 + k));
                }
                mo.imgs = imgs.toString();
                mo.createTime = now - (24 - i) * 3600L;
                s.moments.add(mo);
            }
        }
        // A few likes, visits and comments among the seeded members.
        for (Store.Member m : s.members.values()) {
            Store.Member next = s.members.get(m.uid + 1);
            if (next == null) continue;
            m.likes.put(next.uid, now - 7200);
            next.visitors.put(m.uid, now - 3600);
            m.visited.put(next.uid, now - 3600);
        }
        for (Store.Moment mo : s.moments) {
            Store.Member fan = s.members.get(mo.uid + 1);
            if (fan == null) continue;
            mo.zans.put(fan.uid, mo.createTime + 600);
            mo.comments.add(Store.obj("id", s.nextId++, "uid", fan.uid, "to_uid", 0, "com_id", 0,
                    "cont", "拍得真好看", "create_time", mo.createTime + 900));
        }
        // The customer service account (no sex, so in no member list) and its pinned post.
        Store.Member service = s.newMember();
        service.info.put("nickname", "官方客服");
        service.info.put("header_url", image(s, "header/service.png", 0, 5));
        s.pinned = new Store.Moment();
        s.pinned.id = s.nextId++;
        s.pinned.uid = service.uid;
        s.pinned.content = "欢迎来到动态广场，真诚交友，谨防诈骗";
        s.pinned.imgs = image(s, "comment/service.png", 0, 6);
        s.pinned.createTime = now - 30 * 86400L;
        s.moments.add(s.pinned);
    }

    /** Stores a generated PNG under sample-bucket/key and answers its URL. */
    private static String image(Store s, String key, int member, int variant) {
        int[] palette = {0xF4A7B9, 0xA7C7F4, 0xB8E0A7, 0xF4D6A7, 0xCBB2F0, 0xA7E8E0, 0xF0B2A0, 0xD9D9A0};
        s.objects.put("sample-bucket/" + key, png(96, 96, palette[(member * 3 + variant) % palette.length]));
        return s.url("sample-bucket/" + key);
    }

    /** An RGB PNG shaded top to bottom from the colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                float shade = 1f - 0.4f * y / height;
                for (int x = 0; x < width; x++) {
                    raw.write((int) (((rgb >> 16) & 0xFF) * shade));
                    raw.write((int) (((rgb >> 8) & 0xFF) * shade));
                    raw.write((int) ((rgb & 0xFF) * shade));
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
            deflater.end();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
