package talrovan.util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseAppletTag {

    private static String replace(String sSource, String srcElement, String srcAtr, String targetAtr){
        Pattern pattern1=Pattern.compile("(?i)\\<"+srcElement+"[^>]*\\>");
        Matcher matcher1=pattern1.matcher(sSource);
        String sTarget="";
        int iStart=0;
        while (matcher1.find()){
           sTarget+=sSource.substring(iStart, matcher1.start());
           String sObject=matcher1.group();
           Pattern pattern2=Pattern.compile("(?i)\\s"+srcAtr+"\\s*=(\\\"[^\\\"]*\\\"|[^\\s>\\\"/]+)");
           Matcher matcher2=pattern2.matcher(sObject);
           if (matcher2.find()){
              sTarget+=sObject.substring(0, matcher2.start());
              sTarget+=" "+targetAtr+"=\"enunciado\"";
              sTarget+=sObject.substring(matcher2.end(), sObject.length());
           }
           else{
              int iFin=sObject.endsWith("/>")?sObject.length()-2:sObject.length()-1; // antes de "/>" o de ">"
              sTarget+=sObject.substring(0, iFin);
              sTarget+=" "+targetAtr+"=\"enunciado\"";
              sTarget+=sObject.substring(iFin);
           }
           iStart=matcher1.end();
        }
        sTarget+=sSource.substring(iStart, sSource.length());
        return sTarget;
    }

    public static String replaceObjectId(String sSource) {
      String temp=sSource;
      temp=replace(temp, "OBJECT", "id", "name");
      temp=replace(temp, "APPLET", "id", "name");
      return temp;
    }

    public static String replaceObjectName(String sSource) {
      String temp=sSource;
      temp=replace(temp, "OBJECT", "name", "id");
      temp=replace(temp, "APPLET", "name", "id");
      return temp;
    }


    public static void main (String[] args) throws IOException {
        String sSource="<noscript>\n"+
                       "   <object classid=\"clsid:d27cdb6e-ae6d-11cf-96b8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=8,0,0,0\" width=\"451\" height=\"345\" id=\"testTalrovan\" align=\"middle\">\n"+
                       "\t<param name=\"allowScriptAccess\" value=\"sameDomain\" />\n"+
                       "\t<param name=\"allowFullScreen\" value=\"false\" />\n"+
                       "\t<param name=\"movie\" value=\"testTalrovan.swf\" /><param name=\"quality\" value=\"high\" /><param name=\"bgcolor\" value=\"#ffffff\" />\t<embed src=\"testTalrovan.swf\" quality=\"high\" bgcolor=\"#ffffff\" width=\"451\" height=\"345\" name=\"testTalrovan\" align=\"middle\" allowScriptAccess=\"sameDomain\" allowFullScreen=\"false\" type=\"application/x-shockwave-flash\" pluginspage=\"http://www.macromedia.com/go/getflashplayer\" />\n"+
                       "\t</object>\n"+
                       "   <object classid=\"22222222222222222\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=8,0,0,0\" width=\"451\" height=\"345\" align=\"middle\">\n"+
                       "\t</object>\n"+
                       "</noscript>\n";
        System.out.println(replaceObjectId(sSource));
    }

}
