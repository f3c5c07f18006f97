<msg><interval>86400</interval><show>yes</show><title>Classic</title><message>A new level is ready</message></msg>
