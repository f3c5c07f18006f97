{"config":{"bellsinterval":"30","loadingtime":"2500","numbeforehview":"3","numafterhview":"2"},
"ads":[{"id":"1","type":"app","pkg":"com.example.one","jump":"4","extra":"m1","url":"market://details?id=com.example.one",
"creatives":{"bells":"http://ad.adnetwork.example/ad/img/1.png","cells":"http://ad.adnetwork.example/ad/img/1.png"}},
{"id":"2","type":"web","jump":"1","url":"http://www.adnetwork.example/two",
"creatives":{"bells":"http://ad.adnetwork.example/ad/img/2.png","cells":"http://ad.adnetwork.example/ad/img/2.png","hview":"http://ad.adnetwork.example/ad/img/2.png"}},
{"id":"3","type":"app","pkg":"com.example.three","jump":"1","url":"market://details?id=com.example.three",
"creatives":{"cells":"http://ad.adnetwork.example/ad/img/3.png","hview":"http://ad.adnetwork.example/ad/img/3.png"}}]}
