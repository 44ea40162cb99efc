/*
 * Turns the server's XML configuration into an AdConfig. parseConfig parses the string into a DOM
 * and takes the first data element. It copies each known integer child tag into the AdConfig,
 * using 0 when a tag is missing or not numeric. When a game tag exists, it builds GameInfo entries
 * through parseGames. getElementText and getElementInt read the first matching descendant at any
 * depth and trim it, falling back to "" and 0. Bad XML surfaces as the declared exceptions, while
 * a game lacking imageURL or package aborts with an undeclared Exception.
 */
package com.zenlenix.cm.util;

import com.zenlenix.cm.model.AdConfig;
import com.zenlenix.cm.model.GameInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class ConfigParser {
    /**
     * This is created lazily without synchronization, so two threads racing on getInstance may
     * each get their own instance. The instance holds only the tag-name strings below and keeps no
     * state from a parse.
     */
    private static ConfigParser instance = null;
    private String dataTag = "data";
    private String downloadIntervalTag = "downloadInterval";
    private String showIntervalTag = "showInterval";
    private String minShowIntervalTag = "minShowInterval";
    private String maxAdCountTag = "maxAdCount";
    private String maxWifiAdCountTag = "maxWifiAdCount";
    private String maxBootAdCountTag = "maxBootAdCount";
    private String maxPackageInstallAdCountTag = "maxPackageInstallAdCount";
    private String delayWifiAdTag = "delayWifiAd";
    private String delayBootAdTag = "delayBootAd";
    private String delayPackageInstallAdTag = "delayPackageInstallAd";
    private String gameTag = "game";
    private String nameTag = "name";
    private String imageUrlTag = "imageURL";
    private String packageTag = "package";
    private String webUrlTag = "webURL";
    private String priorityTag = "priority";
    private String publishersTag = "publishers";
    private String wifiAdTag = "wifiAd";
    private String bootAdTag = "bootAd";
    private String packageInstallAdTag = "packageInstallAd";
    private String countriesTag = "countries";

    private ConfigParser() {
    }

    public static ConfigParser getInstance() {
        if (instance == null) {
            instance = new ConfigParser();
        }
        return instance;
    }

    private List parseGames(Document document) {
        // Searches the whole document rather than just the data element, so game tags anywhere in
        // the XML are collected, in document order.
        NodeList nodeList = document.getElementsByTagName(gameTag);
        List list = new ArrayList();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;
                GameInfo gameInfo = new GameInfo();
                // Both required tags are checked before any field is set. A missing one throws an
                // Exception whose message is the tag name, and it propagates out of parseConfig
                // unchecked.
                if (element.getElementsByTagName(imageUrlTag).getLength() <= 0) {
                    throw rethrow(new Exception(imageUrlTag));
                }
                if (element.getElementsByTagName(packageTag).getLength() <= 0) {
                    throw rethrow(new Exception(packageTag));
                }
                // The name is not required; when the tag is absent, getElementText yields "".
                gameInfo.setName(getElementText(element, nameTag));
                gameInfo.setImageURL(getElementText(element, imageUrlTag));
                gameInfo.setPackageName(getElementText(element, packageTag));
                if (element.getElementsByTagName(webUrlTag).getLength() > 0) {
                    gameInfo.setWebURL(getElementText(element, webUrlTag));
                }
                if (element.getElementsByTagName(priorityTag).getLength() > 0) {
                    gameInfo.setPriority(getElementInt(element, priorityTag));
                } else {
                    gameInfo.setPriority(0);
                }
                if (element.getElementsByTagName(publishersTag).getLength() > 0) {
                	gameInfo.setPublishers(parseStringList(element, publishersTag));
                }
                if (element.getElementsByTagName(countriesTag).getLength() > 0) {
                    gameInfo.setCountries(parseStringList(element, countriesTag));
                }
                list.add(gameInfo);
            }
        }

        return list;
    }

    /**
     * Splits on commas. "US,,DE" gives [US, DE] because StringTokenizer skips empty tokens. Tokens
     * are not trimmed, so "US, DE" keeps " DE". Empty text, or text made only of commas, returns
     * null.
     */
    private static List parseStringList(Element element, String tag) {
        List stringList = null;
        String stringText = getElementText(element, tag);
        if (stringText != null && !stringText.equals("")) {
            StringTokenizer stringTokenizer = new StringTokenizer(stringText, ",");
            if (stringTokenizer.countTokens() > 0) {
                stringList = new ArrayList();
                while (stringTokenizer.hasMoreTokens()) {
                    stringList.add(stringTokenizer.nextToken());
                }
            }
        }

        return stringList;
    }

    private static String getElementText(Element element, String tagName) {
        String text = null;
        NodeList nodeList = element.getElementsByTagName(tagName);
        // Item 0 is the first match in document order, even when that match is nested deeper
        // inside another child.
        if (nodeList != null && nodeList.getLength() > 0) {
            Element tagElement = (Element) nodeList.item(0);
            // Only the first child node is read. When that child is an element, its node value is
            // null and the result becomes "".
            if (tagElement.getFirstChild() != null)
                text = tagElement.getFirstChild().getNodeValue();
        }
        if (text == null)
            text = "";
        // For example, " 42 " becomes "42".
        return text.trim();
    }

    private static int getElementInt(Element element, String tagName) {
        int i = 0;
        try {
            // Empty or non-numeric text such as "abc" leaves 0. "1.5" and values above
            // Integer.MAX_VALUE also give 0, because parseInt accepts only whole numbers that fit
            // in an int.
            i = Integer.parseInt(getElementText(element, tagName));
        } catch (NumberFormatException numberFormatException) {
        }
        return i;
    }

    public final AdConfig parseConfig(String data) throws IOException, ParserConfigurationException, SAXException {


        Document document;

        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        InputSource inputSource = new InputSource();
        inputSource.setCharacterStream(new StringReader(data));


        document = documentBuilder.parse(inputSource);
        // normalize merges adjacent text nodes, so the first-child read in getElementText sees a
        // tag's whole text.
        document.getDocumentElement().normalize();

        // item(0) is null when the document has no data tag, and the getNodeType call below then
        // throws NullPointerException.
        Node node = document.getElementsByTagName(dataTag).item(0);

        AdConfig adConfig = new AdConfig();

        // getElementsByTagName returns only elements, so this branch is taken whenever the node is
        // non-null.
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Element element = (Element) node;
            // The tags below all follow one pattern. The else branches store the same 0 an int
            // field already holds, so an absent tag and an unparsable tag look alike.
            if (element.getElementsByTagName(downloadIntervalTag).getLength() > 0) {
                adConfig.setDownloadInterval(getElementInt(element, downloadIntervalTag));

            } else {
                adConfig.setDownloadInterval(0);
            }

            if (element.getElementsByTagName(showIntervalTag).getLength() > 0) {
                adConfig.setShowInterval(getElementInt(element, showIntervalTag));
            } else {
                adConfig.setShowInterval(0);
            }

            if (element.getElementsByTagName(minShowIntervalTag).getLength() > 0) {
                adConfig.setMinShowInterval(getElementInt(element, minShowIntervalTag));

            } else {
                adConfig.setMinShowInterval(0);
            }
            
            if (element.getElementsByTagName(maxAdCountTag).getLength() > 0) {
                adConfig.setMaxAdCount(getElementInt(element, maxAdCountTag));
            } else {
                adConfig.setMaxAdCount(0);
            }
            
            if (element.getElementsByTagName(maxWifiAdCountTag).getLength() > 0) {
                adConfig.setMaxWifiAdCount(getElementInt(element, maxWifiAdCountTag));
            } else {
                adConfig.setMaxWifiAdCount(0);
            }

            if (element.getElementsByTagName(maxBootAdCountTag).getLength() > 0) {
                adConfig.setMaxBootAdCount(getElementInt(element, maxBootAdCountTag));
            } else {
                adConfig.setMaxBootAdCount(0);
            }

            if (element.getElementsByTagName(maxPackageInstallAdCountTag).getLength() > 0) {
                adConfig.setMaxPackageInstallAdCount(getElementInt(element, maxPackageInstallAdCountTag));
            } else {
                adConfig.setMaxPackageInstallAdCount(0);
            }

            if (element.getElementsByTagName(delayWifiAdTag).getLength() > 0) {
                adConfig.setDelayWifiAd(getElementInt(element, delayWifiAdTag));
            } else {
                adConfig.setDelayWifiAd(0);
            }

            if (element.getElementsByTagName(delayBootAdTag).getLength() > 0) {
                adConfig.setDelayBootAd(getElementInt(element, delayBootAdTag));
            } else {
                adConfig.setDelayBootAd(0);
            }

            if (element.getElementsByTagName(delayPackageInstallAdTag).getLength() > 0) {
                adConfig.setDelayPackageInstallAd(getElementInt(element, delayPackageInstallAdTag));
            } else {
                adConfig.setDelayPackageInstallAd(0);
            }



            // This checks for game tags inside data, but parseGames then collects them from the
            // whole document.
            if (element.getElementsByTagName(gameTag).getLength() > 0) {
                adConfig.setGames(parseGames(document));
            } else {
                adConfig.setGames(new ArrayList());
            }
        }
        return adConfig;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This uses the same erased cast as in HttpPoster: the original Throwable is thrown
        // unchanged without being declared.
        throw (T) thrown;
    }
}
