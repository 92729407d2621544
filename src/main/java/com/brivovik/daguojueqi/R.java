package com.brivovik.daguojueqi;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int alpha_00=0x7f050000;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int a7=0x7f020006;
        public static final int a8=0x7f020007;
        public static final int background=0x7f020008;
        public static final int background1=0x7f020009;
        public static final int background_generic=0x7f02000a;
        public static final int bg_book_mark=0x7f02000b;
        public static final int bg_btn_back=0x7f02000c;
        public static final int bg_btn_chapernext=0x7f02000d;
        public static final int bg_btn_chapterup=0x7f02000e;
        public static final int bg_btn_next=0x7f02000f;
        public static final int bg_btn_nextchaper=0x7f020010;
        public static final int bg_btn_nextchaper_normal=0x7f020011;
        public static final int bg_btn_nextchaper_press=0x7f020012;
        public static final int bg_btn_up=0x7f020013;
        public static final int bg_top=0x7f020014;
        public static final int black=0x7f02002b;
        public static final int blue=0x7f02002a;
        public static final int bookmark=0x7f020015;
        public static final int bookmark_add=0x7f020016;
        public static final int button_back_normal=0x7f020017;
        public static final int button_back_pressed=0x7f020018;
        public static final int button_next_normal=0x7f020019;
        public static final int button_next_pressed=0x7f02001a;
        public static final int clear=0x7f02001b;
        public static final int content_list=0x7f02001c;
        public static final int darkgray=0x7f020030;
        public static final int fontsize_add=0x7f02001d;
        public static final int fontsize_sub=0x7f02001e;
        public static final int full_screen=0x7f02001f;
        public static final int green=0x7f02002d;
        public static final int icon=0x7f020020;
        public static final int info=0x7f020021;
        public static final int lightgray=0x7f020032;
        public static final int lightred=0x7f020031;
        public static final int logo=0x7f020022;
        public static final int main_list=0x7f020023;
        public static final int nav_button=0x7f020024;
        public static final int nav_button_f=0x7f020025;
        public static final int pid=0x7f020026;
        public static final int pink=0x7f02002c;
        public static final int red=0x7f02002e;
        public static final int show=0x7f020027;
        public static final int titlebg=0x7f020028;
        public static final int white=0x7f020029;
        public static final int yellow=0x7f02002f;
    }
    public static final class id {
        public static final int AdLinearLayout=0x7f06000f;
        public static final int bookListView=0x7f060007;
        public static final int booklist=0x7f060006;
        public static final int bookmark=0x7f060004;
        public static final int bottomTitle=0x7f060010;
        public static final int buttonBack=0x7f06000b;
        public static final int buttonChapterNext=0x7f060015;
        public static final int buttonChapterUp=0x7f060012;
        public static final int buttonNext=0x7f060014;
        public static final int buttonUp=0x7f060011;
        public static final int clearMark=0x7f060005;
        public static final int content=0x7f06000d;
        public static final int image=0x7f060001;
        public static final int img=0x7f060017;
        public static final int info=0x7f060018;
        public static final int mainListView=0x7f060016;
        public static final int markImg=0x7f060008;
        public static final int page=0x7f060013;
        public static final int time=0x7f06000a;
        public static final int title=0x7f060009;
        public static final int topTitle=0x7f06000c;
        public static final int txtCallinName=0x7f060002;
        public static final int txtCallinName1=0x7f060003;
        public static final int viewFlipper=0x7f06000e;
        public static final int widget46=0x7f060000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bookemark=0x7f030001;
        public static final int booklist=0x7f030002;
        public static final int bookmarklist=0x7f030003;
        public static final int bookvlist=0x7f030004;
        public static final int content=0x7f030005;
        public static final int main=0x7f030006;
        public static final int vlist=0x7f030007;
        public static final int vlistt=0x7f030008;
    }
    public static final class string {
        public static final int aboutus=0x7f070011;
        public static final int aboutus1=0x7f070012;
        public static final int app_name=0x7f070001;
        public static final int book_name=0x7f070002;
        public static final int book_name1=0x7f070003;
        public static final int book_name2=0x7f070004;
        public static final int book_name3=0x7f070005;
        public static final int book_name4=0x7f070006;
        public static final int book_name5=0x7f070007;
        public static final int book_name6=0x7f070008;
        public static final int book_name7=0x7f070009;
        public static final int book_name8=0x7f07000a;
        public static final int hello=0x7f070000;
        public static final int menu1=0x7f07000b;
        public static final int menu2=0x7f07000c;
        public static final int menu3=0x7f07000d;
        public static final int menu4=0x7f07000e;
        public static final int menu5=0x7f07000f;
        public static final int menu6=0x7f070010;
    }
}
