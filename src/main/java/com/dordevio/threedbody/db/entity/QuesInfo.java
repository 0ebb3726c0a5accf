/*
 * Maps one row of the table "leaflevel", keyed by the serial column, to a question with its text,
 * its answer letter and related ids. It also carries the option the user chose, which starts at -1
 * for none. A shared static map turns the stored answer into an option index: letters A to E give
 * 0 to 4, and the two true/false answers give 0 and 1. getRightAnswerPos and isSelAnswerRight
 * compare against that index, and toString serializes the object to JSON with Gson.
 */
package com.dordevio.threedbody.db.entity;

import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.HashMap;
import java.util.Map;

@Table(name = "leaflevel")
public class QuesInfo {
    
    @Id(column = "serial")
    private int serial;
    private String mquestion;
    private String mdesc;
    private int mid;
    private String manswer;
    private String mimage;
    private int pid;
    private String pname;
    private int sid;
    private String sname;
    private int mstatus;
    private String marea;
    private int mtype;
    private String munknow;
    private int myear;
    private int ecount;
    
    /**
     * -1 means no option has been chosen yet. It never equals a mapped index, so isSelAnswerRight
     * stays false until an answer is set.
     */
    private int selAnswer = -1;
    
    /**
     * Static and filled once by the initializer below. It is shared by every instance and only
     * read afterwards.
     */
    private static Map<String, Integer> mAnswerMap = new HashMap<>();
    
    static {
        mAnswerMap.put("A", 0);
        mAnswerMap.put("B", 1);
        mAnswerMap.put("C", 2);
        mAnswerMap.put("D", 3);
        mAnswerMap.put("E", 4);

        mAnswerMap.put("对", 0);
        mAnswerMap.put("错", 1);
    }
    
    public int getSerial() {
        return serial;
    }
    
    public void setSerial(int serial) {
        this.serial = serial;
    }
    
    public String getMquestion() {
        return mquestion;
    }
    
    public void setMquestion(String mquestion) {
        this.mquestion = mquestion;
    }
    
    public String getMdesc() {
        return mdesc;
    }
    
    public void setMdesc(String mdesc) {
        this.mdesc = mdesc;
    }
    
    public int getMid() {
        return mid;
    }
    
    public void setMid(int mid) {
        this.mid = mid;
    }
    
    public String getManswer() {
        return manswer;
    }
    
    public void setManswer(String manswer) {
        this.manswer = manswer;
    }
    
    public String getMimage() {
        return mimage;
    }
    
    public void setMimage(String mimage) {
        this.mimage = mimage;
    }
    
    public int getPid() {
        return pid;
    }
    
    public void setPid(int pid) {
        this.pid = pid;
    }
    
    public String getPname() {
        return pname;
    }
    
    public void setPname(String pname) {
        this.pname = pname;
    }
    
    public int getSid() {
        return sid;
    }
    
    public void setSid(int sid) {
        this.sid = sid;
    }
    
    public String getSname() {
        return sname;
    }
    
    public void setSname(String sname) {
        this.sname = sname;
    }
    
    public int getMstatus() {
        return mstatus;
    }
    
    public void setMstatus(int mstatus) {
        this.mstatus = mstatus;
    }
    
    public String getMarea() {
        return marea;
    }
    
    public void setMarea(String marea) {
        this.marea = marea;
    }
    
    public int getMtype() {
        return mtype;
    }
    
    public void setMtype(int mtype) {
        this.mtype = mtype;
    }
    
    public String getMunknow() {
        return munknow;
    }
    
    public void setMunknow(String munknow) {
        this.munknow = munknow;
    }
    
    public int getMyear() {
        return myear;
    }
    
    public void setMyear(int myear) {
        this.myear = myear;
    }
    
    public int getEcount() {
        return ecount;
    }
    
    public void setEcount(int ecount) {
        this.ecount = ecount;
    }
    
    public int getSelAnswer() {
        return selAnswer;
    }
    
    public void setSelAnswer(int selAnswer) {
        this.selAnswer = selAnswer;
    }
    
    /**
     * The map value is unboxed. If manswer is not one of the keys, or is null, get returns null
     * and unboxing it throws NullPointerException.
     */
    public int getRightAnswerPos(){
        return mAnswerMap.get(manswer);
    }
    
    /**
     * Example: manswer "C" maps to 2, so this is true only when selAnswer is 2. A true/false
     * question answered "对" needs selAnswer 0.
     */
    public boolean isSelAnswerRight(){
        int rightAnswer = mAnswerMap.get(manswer);
        return (selAnswer == rightAnswer);
    }
    
    public String extractQuesContent(){
        // the question text is the part before the first <BR>
        String[] ques = mquestion.split("<BR>");
        if (ques != null){
            // split takes a regular expression, but "<BR>" contains no special characters, so it
            // matches literally and case-sensitively. With no marker, ques[0] is the whole text.
            return ques[0];
        }
        return "unknown";
    }
    
    @Override
    public String toString() {
       // Gson writes the instance fields, including selAnswer. The static answer map is left out.
       return new Gson().toJson(this);
    }
}
