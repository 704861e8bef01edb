"""Stand-in for the MDP API (mobile data platform, https://<MDP host>/api/v3/...) that the sports data SDK
(obraria/sdk/SRSDK, ag/obraria/mdp) calls: device login answering a JWT with an expiry, device settings (feed
config 'admin' and app settings 'app' from data/mdp/settings.json), language, push token, push subscriptions,
favourites, votes and search (search docs in data/mdp/search.json), and the feed in playback (api/v3/playback/<feed
route>, from the feed's data/feed/). Every call but the login needs the Bearer
token this stand-in issued and that has not expired. What a device sets (language, token, subscriptions,
favourites, votes) is kept in memory per device, seeded from data/mdp/*.json."""
import base64, hashlib, json, secrets, time
from common import Backend, Reply, reply_json, not_found


def b64(obj):
    # the standard alphabet, as the SDK's JWTUtils decodes it (korlibs Base64, not the URL-safe one)
    return base64.b64encode(json.dumps(obj, separators=(',', ':')).encode()).decode().rstrip('=')


class Mdp(Backend):
    name = 'mdp'

    def __init__(self, data_root):
        Backend.__init__(self, data_root)
        self.devices = {}   # user -> state
        self.tokens = {}    # token -> (user, exp)

    def settings(self):
        s = self.load('settings.json', {'admin': {}})
        return s, hashlib.sha1(json.dumps(s, sort_keys=True).encode()).hexdigest()

    def state(self, user):
        with self.lock:
            if user not in self.devices:
                seed = self.load('device.json', {})
                self.devices[user] = {'language': seed.get('language', 'de'), 'pushToken': None,
                                      'subscriptions': {s['id']: s for s in seed.get('subscriptions', [])},
                                      'channels': list(seed.get('channels', [])),
                                      'favourites': list(seed.get('favourites', [])), 'votes': []}
            return self.devices[user]

    def handle(self, req):
        i = req.path.find('/api/v3/')
        req.sub = req.path[i + 8:] if i >= 0 else req.path.lstrip('/')
        if req.sub.startswith('device/login'):
            return self.login(req)
        tok = req.bearer()
        exp = self.tokens.get(tok)
        if exp is None or exp[1] < time.time():
            return reply_json({'error': {'code': 401, 'message': 'token missing or expired'}}, 401)
        req.user = exp[0]
        return self.handle_sub(req)

    def login(self, req):
        body = req.json({}) or {}
        if not body.get('appKey'):
            return reply_json({'error': {'code': 400, 'message': 'appKey missing'}}, 400)
        allowed = self.load('apps.json')
        if allowed is not None and body['appKey'] not in allowed:
            return reply_json({'error': {'code': 403, 'message': 'unknown appKey'}}, 403)
        settings, h = self.settings()
        now = int(time.time())
        user = body.get('uniqueDeviceId') or secrets.token_hex(8)
        ttl = int(self.load('device.json', {}).get('tokenSeconds', 3600))
        payload = {'sub': user, 'iat': now, 'exp': now + ttl, 'iss': 'mdp-stand-in', 'platform': body.get('platform', ''),
                   'app': body['appKey'], 'user': user, 'settingsHash': h}
        tok = b64({'alg': 'none', 'typ': 'JWT'}) + '.' + b64(payload) + '.' + secrets.token_urlsafe(16)
        self.tokens[tok] = (user, now + ttl)
        st = self.state(user)
        if body.get('language'):
            st['language'] = body['language']
        return reply_json({'accessToken': tok, 'serverTimestamp': int(time.time() * 1000)})

    def get_settings(self, req):
        s, h = self.settings()
        return reply_json({'settings': s, 'hash': h})

    def language(self, req):
        lang = (req.json({}) or {}).get('language')
        if not lang:
            return reply_json({'error': {'code': 400, 'message': 'language missing'}}, 400)
        self.state(req.user)['language'] = lang
        return reply_json({'language': lang})

    def push_token(self, req):
        t = (req.json({}) or {}).get('pushToken')
        self.state(req.user)['pushToken'] = t
        return reply_json({'pushToken': t})

    def subscriptions(self, req, rest):
        st = self.state(req.user)
        subs = st['subscriptions']
        rest = (rest or '').strip('/')
        if rest.startswith('channel'):
            name = rest[len('channel'):].strip('/')
            if req.method in ('POST', 'PUT') and name and name not in st['channels']:
                st['channels'].append(name)
            elif req.method == 'DELETE' and name in st['channels']:
                st['channels'].remove(name)
            return reply_json(st['channels'])
        body = req.json(None)
        if req.method == 'GET':
            return reply_json(list(subs.values()))
        items = body if isinstance(body, list) else body.get('subscriptions', [body]) if isinstance(body, dict) else []
        if rest.startswith('general/') and req.method in ('PUT', 'POST'):
            sid = rest[len('general/'):]
            if sid not in subs:
                return not_found('no subscription ' + sid)
            subs[sid].update({k: v for k, v in (body or {}).items() if k in ('delay', 'muted')})
            return reply_json(subs[sid])
        if req.method in ('POST', 'PUT'):
            for it in items:
                if isinstance(it, dict) and it.get('id'):
                    subs[it['id']] = {'id': it['id'], 'delay': int(it.get('delay', 0)), 'muted': bool(it.get('muted', False))}
            return reply_json(list(subs.values()))
        if req.method == 'DELETE':
            if rest.startswith('general/'):
                subs.pop(rest[len('general/'):], None)
            elif not items and body is None and not rest:
                subs.clear()
            for it in items:
                subs.pop(it.get('id') if isinstance(it, dict) else it, None)
            return reply_json(list(subs.values()))
        return not_found()

    def favourites(self, req, tag, tag_id):
        favs = self.state(req.user)['favourites']
        if req.method == 'POST':
            b = req.json({}) or {}
            # the SDK posts {"tag": ..., "id": "<tag id>"}
            item = {'id': len(favs) + 1, 'tag': b.get('tag', tag or ''), 'tagId': int(b.get('id', b.get('tagId', tag_id or 0)))}
            if not any(f['tag'] == item['tag'] and f['tagId'] == item['tagId'] for f in favs):
                favs.append(item)
            return reply_json(item)
        if req.method == 'DELETE' and tag and tag_id:
            favs[:] = [f for f in favs if not (f['tag'] == tag and f['tagId'] == int(tag_id))]
            return reply_json(favs)
        t = req.arg('tag') or tag
        return reply_json([f for f in favs if not t or f['tag'] == t])

    def vote(self, req, rest, web=False):
        """vote[/global|/count|/globalCount]/<scope>/<id>/<type>: a device's votes (one a key), their counts
        (seeded from data/mdp/votes.json), all devices' with global; POST answers the count of the value voted
        (webvote with ?globalCount=true: every value's count)."""
        parts = rest.strip('/').split('/')
        scope = 'user'
        if parts[0] in ('global', 'count', 'globalCount'):
            scope = parts.pop(0)
        key = '/'.join(parts[:3])
        mine = self.state(req.user)['votes']

        def counts(everyone):
            c = {}
            for seed in self.load('votes.json', []) if everyone else []:  # seeds: other devices' votes
                if seed.get('key') == key:
                    c[(seed['valueId'], seed.get('extra') or None)] = seed['count']
            votes = [x for d in self.devices.values() for x in d['votes']] if everyone else mine
            for x in votes:
                if x['key'] == key:
                    c[(x['valueId'], x['extra'])] = c.get((x['valueId'], x['extra']), 0) + 1
            return [{'valueId': k[0], 'extra': k[1], 'count': n} for k, n in c.items()]

        if req.method == 'POST':
            b = req.json({}) or {}
            v = {'id': sum(len(d['votes']) for d in self.devices.values()) + 1, 'valueId': int(b.get('valueId', 0)),
                 'created': int(time.time() * 1000), 'extra': b.get('extra') or None, 'key': key}
            mine[:] = [x for x in mine if x['key'] != key] + [v]
            every = counts(True)
            if web or req.arg('globalCount') == 'true':
                return reply_json(every)
            return reply_json(next(c for c in every if c['valueId'] == v['valueId'] and c['extra'] == v['extra']))
        if req.method == 'DELETE':
            mine[:] = [x for x in mine if x['key'] != key]
            return reply_json([])
        if scope in ('count', 'globalCount') or req.arg('globalCount') == 'true':
            return reply_json(counts(scope == 'globalCount' or req.arg('globalCount') == 'true'))
        every = [x for d in self.devices.values() for x in d['votes']] if scope == 'global' else mine
        return reply_json([{k: x[k] for k in ('id', 'valueId', 'created', 'extra')} for x in every if x['key'] == key])

    def search(self, req, kind):
        """The docs of data/mdp/search.json whose name (or name_<lang>) holds the request's text, of its sportId
        (0: any), less those a licence filter leaves out; search pages by from (a page number) and size,
        autocomplete takes the first size."""
        body = req.json({}) or {}
        text = str(body.get('text', '')).lower()
        lang = body.get('lang', 'en')
        sport = int(body.get('sportId') or 0)
        hits = []
        for d in self.load('search.json', []):
            names = [str(d.get('name_' + lang) or ''), str(d.get('name') or '')]
            if text and not any(text in n.lower() for n in names):
                continue
            if sport and d.get('sportId') != sport:
                continue
            if kind == 'query/matchDay' and not (d.get('docType') == 'MATCH'
                                                 and body.get('fromDate', 0) <= d.get('startTime', -1) <= body.get('toDate', 1 << 62)):
                continue
            keep = True
            for f in body.get('filters') or []:
                if isinstance(f, dict) and f.get('name') == 'licence':
                    if f.get('sportIds') and d.get('sportId') not in f['sportIds']:
                        keep = False
                    if not set(f.get('tournamentIds') or []) & set([d.get('id')] + list(d.get('lookup') or [])):
                        keep = False
            if keep:
                hits.append(d)
        size = int(body.get('size', 20))
        start = int(body.get('from', 0)) * size if kind == 'search/advanced' else 0
        return reply_json({'totals': len(hits), 'from': start, 'size': size, 'results': hits[start:start + size]})

    routes = [('GET', r'^device/settings$', get_settings), ('POST', r'^device/language$', language),
              ('POST', r'^device/push_notification_token$', push_token)]

    def handle_sub(self, req):
        import re
        s = req.sub
        for method, rx, fn in self.routes:
            if req.method == method and re.match(rx, s):
                return fn(self, req)
        m = re.match(r'^playback/(.+)$', s)
        if m:  # the feed replayed from a start time (?startTimestamp=): the feed's data, as data/feed/ holds it
            from feed import Feed
            return Feed(self.data_root).answer(m.group(1))
        m = re.match(r'^subscriptions(/.*)?$', s)
        if m:
            return self.subscriptions(req, m.group(1))
        m = re.match(r'^favourites(?:/tag/([^/]+)/(\d+))?$', s)
        if m:
            return self.favourites(req, m.group(1), m.group(2))
        m = re.match(r'^(web)?vote(/.*)?$', s)
        if m:
            return self.vote(req, m.group(2) or '', web=bool(m.group(1)))
        m = re.search(r'(autocomplete/advanced|search/advanced|query/matchDay)$', s)
        if m:
            return self.search(req, m.group(1))
        return not_found('no route for %s %s' % (req.method, req.path))

