/*
 * Wraps a camera version, normalised to exactly six characters, together with its name.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public class CamVersion implements DeviceVer {
    private String version;
    private String name;

    public CamVersion(String version, String name) {
        // Shorter strings are zero-padded on the left ("123" becomes "000123"); longer ones keep
        // their last six ("1020304" becomes "020304"). A null version throws NullPointerException
        // here.
        if(version.length()<6){
            int len=version.length();
            StringBuilder sb=new StringBuilder(version);
            for (int i = 0; i < 6-len ; i++) {
                sb.insert(0,"0");
            }

            this.version = sb.toString();
        }else if(version.length()>6){

            this.version=version.substring(version.length()-6,version.length());
        }else {
            this.version = version;
        }
        this.name = name;
    }
    @Override
    public String getVersion() {
        return version;
    }


    @Override
    public String getName() {
        return name;
    }

    /**
     * Skips the six-character normalisation.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
